/*
 * Declares lookup of one prize type by code or by numeric id.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.PrizeType;

public interface PrizeTypeProvider {

  public PrizeType findByCode(String code);

  public PrizeType findById(long prizeTypeId); 
}
