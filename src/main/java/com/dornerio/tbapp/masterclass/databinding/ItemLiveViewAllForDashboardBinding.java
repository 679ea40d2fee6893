/*
 * Holds five views of a dashboard item layout as final fields, set once in the constructor, for
 * subclasses to fill.
 */
package com.dornerio.tbapp.masterclass.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_live_view_all_for_dashboard.xml: the views its callers use, as fields (the generated binding PrinoVexQuestionBinding extends it).
 */
public abstract class ItemLiveViewAllForDashboardBinding extends ViewDataBinding {
  public final android.widget.ImageView ivIcon;
  public final android.widget.TextView tvAction;
  public final android.widget.TextView tvDescription;
  public final android.widget.TextView tvSubtitle;
  public final android.widget.TextView tvTitle;

  /**
   * localFieldCount passes to ViewDataBinding as the number of observable fields the subclass
   * tracks. The views arrive already found, so this only stores them.
   */
  protected ItemLiveViewAllForDashboardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivIcon, android.widget.TextView tvAction, android.widget.TextView tvDescription, android.widget.TextView tvSubtitle, android.widget.TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.ivIcon = ivIcon;
    this.tvAction = tvAction;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }
}
