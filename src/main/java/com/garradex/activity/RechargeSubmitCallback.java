package com.garradex.activity;

/**
 * Receives term id, min, max and type id; unselected ids arrive empty.
 */
public abstract interface RechargeSubmitCallback
{
  public abstract void submitQuery(String paramString1, String paramString2, String paramString3, String paramString4);
}
