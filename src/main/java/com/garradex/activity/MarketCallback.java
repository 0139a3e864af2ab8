/*
 * View contract for showing products or an empty filter result, and for starting or stopping a
 * loading state.
 */
package com.garradex.activity;

import com.garradex.bean.UProduct;

import java.util.List;

public abstract interface MarketCallback
{
  public abstract void showProducts(List<UProduct.Product> products);
  
  public abstract void showNoFilterResult();
  
  public abstract void startLoading();
  
  public abstract void stopLoading();
}
