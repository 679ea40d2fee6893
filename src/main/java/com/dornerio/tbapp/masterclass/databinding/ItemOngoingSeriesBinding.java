package com.dornerio.tbapp.masterclass.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_ongoing_series.xml: the views its callers use, as fields (the generated binding ItemOngoingSeriesBindingImpl extends it).
 */
public abstract class ItemOngoingSeriesBinding extends ViewDataBinding {
  public final android.widget.ImageView ivSeries;

  protected ItemOngoingSeriesBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivSeries) {
    super(bindingComponent, root, localFieldCount);
    this.ivSeries = ivSeries;
  }
}
