/*
 * Offers two groups of static helpers: AES/CBC/PKCS5 encryption of strings to Base64 and back, and
 * bean property copying between objects. Encrypt and decrypt are inverses only when given the same
 * key and IV strings. The copy helpers list bean properties by introspection, keep those present
 * on both classes, and copy them one by one through PropertyUtils. Every failure is rethrown
 * wrapped in an unchecked exception.
 */
package biz.garrinor.gamification.utils;

import biz.garrinor.gamification.commons.CommonsException;
import biz.garrinor.provider.core.ProviderCoreException;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.ArrayUtils;
import org.springframework.beans.BeanUtils;

public final class Utilities {

    private static final String UTF8 = "UTF-8";
    private static final String AES_ENCRYPTION = "AES";
    private static final String SUPPORTED_ENCRYPTION = "AES/CBC/PKCS5PADDING";

    private Utilities() {

    }

    public static String encrypt(String key, String initVector, String value) {
        try {
            // Key and IV are UTF-8 bytes, so the key must encode to 16, 24 or 32 bytes and the IV
            // to 16; for example a 16-character ASCII key gives AES-128, while other lengths make
            // init throw and end in CommonsException.
            byte[] bInitVector = initVector.getBytes(UTF8);
            byte[] bKey = key.getBytes(UTF8);

            // The plaintext uses the platform default charset, matching the new String(...) in
            // decrypt, so a round trip keeps the text as long as both run with the same default.
            byte[] bValue = value.getBytes();

            IvParameterSpec iv = new IvParameterSpec(bInitVector);
            SecretKeySpec skeySpec = new SecretKeySpec(bKey, AES_ENCRYPTION);

            Cipher cipher = Cipher.getInstance(SUPPORTED_ENCRYPTION);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            byte[] encrypted = cipher.doFinal(bValue);

            return Base64.encodeBase64String(encrypted);
        } catch (Exception ex) {
            throw new CommonsException("Can't encrypt", ex);
        }
    }

    public static String decrypt(String key, String initVector, String encrypted) {
        try {
            byte[] bInitVector = initVector.getBytes(UTF8);
            byte[] bKey = key.getBytes(UTF8);

            IvParameterSpec iv = new IvParameterSpec(bInitVector);
            SecretKeySpec skeySpec = new SecretKeySpec(bKey, AES_ENCRYPTION);

            Cipher cipher = Cipher.getInstance(SUPPORTED_ENCRYPTION);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            // Bad Base64, a wrong key or broken padding makes doFinal throw, which is wrapped as
            // CommonsException.
            byte[] bDecode = Base64.decodeBase64(encrypted);

            byte[] original = cipher.doFinal(bDecode);

            return new String(original);
        } catch (Exception ex) {
            throw new CommonsException("Can't decrypt", ex);
        }
    }

    private static Collection<String> getProperties(Class clazz) {
        PropertyDescriptor[] properties = PropertyUtils.getPropertyDescriptors(clazz);
        ArrayList<String> names = new ArrayList<>();
        for (PropertyDescriptor prop : properties) {
            String name = prop.getName();
            // Dropping "class" keeps the read-only getClass() property from ever being copied.
            if (!"class".equals(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * Keeps the source order, with one contains check per source name against the target list.
     */
    private static Collection<String> getCommonProperties(
            Collection<String> sourceProperties,
            Collection<String> targetProperties) {

        ArrayList<String> commonProperties = new ArrayList<>();

        for (String prop : sourceProperties) {
            if (targetProperties.contains(prop)) {
                commonProperties.add(prop);
            }
        }

        return commonProperties;
    }

    /**
     * Delegates to Spring's BeanUtils and wraps any failure in ProviderCoreException rather than
     * CommonsException.
     */
    public static void copyProperties(Object source, Object target) {
        try {
            BeanUtils.copyProperties(source, target);
        } catch (Exception e) {
            throw new ProviderCoreException("Can't copy properties from flushed object to changed object", e);
        }
    }

    public static void copyCommonProperties(Object source, Object target) {
        copyCommonProperties(source, target, new String[0]);
    }

    public static void copyCommonProperties(Object source, Object target, String[] include) {
        try {
            Collection<String> sourceProperties = getProperties(source.getClass());
            Collection<String> targetProperties = getProperties(target.getClass());

            Collection<String> properties = getCommonProperties(sourceProperties, targetProperties);

            for (String property : properties) {
                // A null or empty include array copies every common property; otherwise only
                // listed names are copied, so {"name"} copies just name when both beans have it.
                if (!ArrayUtils.isEmpty(include)
                        && !ArrayUtils.contains(include, property)) {
                    continue;
                }

                Object value = PropertyUtils.getProperty(source, property);
                // A failing getter or setter aborts the loop, leaving the properties already set
                // on the target in place.
                PropertyUtils.setProperty(target, property, value);
            }
        } catch (Exception e) {
            throw new CommonsException("can't copy properties", e);
        }
    }

}
