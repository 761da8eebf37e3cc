/*
 * Three constants naming creation, modification and deletion activities.
 */
package biz.garrinor.gamification.commons;

public enum BusinessActivity {
    CREATION,
    MODIFICATION,
    DELETION
}
