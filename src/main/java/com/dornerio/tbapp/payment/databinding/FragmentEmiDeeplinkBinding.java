package com.dornerio.tbapp.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_emi_deeplink.xml: the views its callers use, as fields (the generated binding MasterclassCommonService extends it).
 */
public abstract class FragmentEmiDeeplinkBinding extends ViewDataBinding {
  public final android.view.View emptyState;
  public final android.view.View errorState;
  public final android.widget.FrameLayout loadingContainer;
  public final android.widget.Button payButton;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final androidx.appcompat.widget.Toolbar toolbarContainer;

  protected FragmentEmiDeeplinkBinding(Object bindingComponent, View root, int localFieldCount, android.view.View emptyState, android.view.View errorState, android.widget.FrameLayout loadingContainer, android.widget.Button payButton, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbarContainer) {
    super(bindingComponent, root, localFieldCount);
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.loadingContainer = loadingContainer;
    this.payButton = payButton;
    this.recyclerView = recyclerView;
    this.toolbarContainer = toolbarContainer;
  }
}
