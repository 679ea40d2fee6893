package com.dornerio.tbapp.masterclass.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_past_classes.xml: the views its callers use, as fields (the generated binding ItemPastClassesBindingImpl extends it).
 */
public abstract class ItemPastClassesBinding extends ViewDataBinding {
  public final android.widget.TextView tvCategory;
  public final android.widget.TextView tvDay;
  public final android.widget.TextView tvMonth;
  public final android.widget.TextView tvTitle;

  protected ItemPastClassesBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvCategory, android.widget.TextView tvDay, android.widget.TextView tvMonth, android.widget.TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.tvCategory = tvCategory;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvTitle = tvTitle;
  }
}
