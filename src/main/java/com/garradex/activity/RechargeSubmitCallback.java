/*
 * Receives the recharge filter's chosen term, price range and type ids.
 */
package com.garradex.activity;

public abstract interface RechargeSubmitCallback
{
  public abstract void submitQuery(String termId, String minPrice, String maxPrice, String typeId);
}
