/*
 * Holds typed references to the fifteen views of an instalment-options layout: titles, two option
 * rows with image, label and price, a RecyclerView and a continue button. The public constructor
 * has mapBindings fill a 16-slot array using a static table of view ids to slots. The private
 * constructor then casts each slot into its field, tags the root and calls invalidateAll. That
 * call, hasPendingBindings and executeBindings share one dirty-flag word that is set and cleared
 * but never drives any view update.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/instalment_layout.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class InstalmentLayoutBinding extends ViewDataBinding {
  public final android.widget.TextView tvInstalmentOptionsTitle;
  public final android.widget.TextView tvEmiOptionsTitle;
  public final android.widget.TextView tvHowIt;
  public final android.widget.LinearLayout llRemaining;
  public final androidx.constraintlayout.widget.ConstraintLayout clNextInstalment;
  public final android.widget.ImageView ivNextInstalment;
  public final android.widget.TextView nextInstalmentTv;
  public final android.widget.TextView tvNextInstalmentPrice;
  public final androidx.constraintlayout.widget.ConstraintLayout clPayRemaining;
  public final android.widget.ImageView ivPayRemaining;
  public final android.widget.TextView payRemainingTv;
  public final android.widget.TextView tvOneTime;
  public final android.widget.TextView tvTvPayRemainingPrice;
  public final androidx.recyclerview.widget.RecyclerView rvEmi;
  public final com.google.android.material.button.MaterialButton btnContinue;

  /**
   * Null because the layout includes no other layouts, so mapBindings places no child bindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots run from 1 to 15 in this order, and each must match the index the private constructor
    // casts for the same field; slot 0 stays for the root.
    sViewsWithIds.put(R.id.tv_instalment_options_title, 1);
    sViewsWithIds.put(R.id.tv_emi_options_title, 2);
    sViewsWithIds.put(R.id.tv_how_it, 3);
    sViewsWithIds.put(R.id.ll_remaining, 4);
    sViewsWithIds.put(R.id.cl_next_instalment, 5);
    sViewsWithIds.put(R.id.iv_next_instalment, 6);
    sViewsWithIds.put(R.id.next_instalment_tv, 7);
    sViewsWithIds.put(R.id.tv_next_instalment_price, 8);
    sViewsWithIds.put(R.id.cl_pay_remaining, 9);
    sViewsWithIds.put(R.id.iv_pay_remaining, 10);
    sViewsWithIds.put(R.id.pay_remaining_tv, 11);
    sViewsWithIds.put(R.id.tv_one_time, 12);
    sViewsWithIds.put(R.id.tv_tv_pay_remaining_price, 13);
    sViewsWithIds.put(R.id.rv_emi, 14);
    sViewsWithIds.put(R.id.btn_continue, 15);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces it with one bit.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public InstalmentLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // 16 slots are one for the root plus the fifteen ids listed in the static block; any id that
    // is missing from the inflated view tree leaves a null slot and a null field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private InstalmentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, so the library never asks this binding about field changes.
    super(bindingComponent, root, 0);
    // A view of another type at a slot makes this cast throw ClassCastException while the binding
    // is being built.
    this.tvInstalmentOptionsTitle = (android.widget.TextView) bindings[1];
    this.tvEmiOptionsTitle = (android.widget.TextView) bindings[2];
    this.tvHowIt = (android.widget.TextView) bindings[3];
    this.llRemaining = (android.widget.LinearLayout) bindings[4];
    this.clNextInstalment = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    this.ivNextInstalment = (android.widget.ImageView) bindings[6];
    this.nextInstalmentTv = (android.widget.TextView) bindings[7];
    this.tvNextInstalmentPrice = (android.widget.TextView) bindings[8];
    this.clPayRemaining = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
    this.ivPayRemaining = (android.widget.ImageView) bindings[10];
    this.payRemainingTv = (android.widget.TextView) bindings[11];
    this.tvOneTime = (android.widget.TextView) bindings[12];
    this.tvTvPayRemainingPrice = (android.widget.TextView) bindings[13];
    // The binding only exposes the list; its adapter and items have to be set by whoever holds the
    // binding.
    this.rvEmi = (androidx.recyclerview.widget.RecyclerView) bindings[14];
    this.btnContinue = (com.google.android.material.button.MaterialButton) bindings[15];
    // Clears the tag mapBindings used to find the root, then stores this binding on the root so
    // DataBindingUtil.getBinding returns it.
    root.setTag(null);
    setRootTag(root);
    // Runs after all fields are assigned, since it requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Written under the binding's own lock, which is the same lock hasPendingBindings and
      // executeBindings use, so a rebind on another thread sees the change.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Nonzero from construction or invalidateAll until the next executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change can ever require a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No expressions exist, so a pass only resets the flags to zero.
      mDirtyFlags = 0;
    }
  }
}
