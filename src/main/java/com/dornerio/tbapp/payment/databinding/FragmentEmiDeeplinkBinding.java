package com.dornerio.tbapp.payment.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_emi_deeplink.xml: the views its callers use, as fields (the generated binding FragmentEmiDeeplinkBindingImpl extends it).
 * The empty, error and loading states are included layouts: their views are reached through them.
 */
public abstract class FragmentEmiDeeplinkBinding extends ViewDataBinding {
  public final StateViews emptyState;
  public final StateViews errorState;
  public final LoadingViews loadingContainer;
  public final android.widget.Button payButton;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final androidx.appcompat.widget.Toolbar toolbarContainer;
  public final TextView priceTv;
  public final TextView oldPriceTv;
  public final TextView offTv;
  public final TextView emiTv;

  protected FragmentEmiDeeplinkBinding(Object bindingComponent, View root, int localFieldCount, android.view.View emptyState, android.view.View errorState, android.widget.FrameLayout loadingContainer, android.widget.Button payButton, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbarContainer) {
    super(bindingComponent, root, localFieldCount);
    this.emptyState = new StateViews(emptyState);
    this.errorState = new StateViews(errorState);
    this.loadingContainer = new LoadingViews(loadingContainer);
    this.payButton = payButton;
    this.recyclerView = recyclerView;
    this.toolbarContainer = toolbarContainer;
    this.priceTv = root.findViewById(R.id.price_tv);
    this.oldPriceTv = root.findViewById(R.id.old_price_tv);
    this.offTv = root.findViewById(R.id.off_tv);
    this.emiTv = root.findViewById(R.id.emi_tv);
  }

  /** An included empty or error state: the whole layout and its retry button. */
  public static class StateViews {
    public final View layout;
    public final View retryContainer;

    public StateViews(View layout) {
      this.layout = layout;
      this.retryContainer = layout.findViewById(R.id.retry_container);
    }
  }

  /** The included loading state. */
  public static class LoadingViews {
    public final FrameLayout container;

    public LoadingViews(FrameLayout container) {
      this.container = container;
    }
  }
}
