/*
 * Maps a layout holding an edit field, a warning text, a list, a title, an included section and
 * several plain views into public final fields. The constructor asks mapBindings for a 13-slot
 * array, casts slots 1 to 12 into fields in the order of the ID table, then tags the root and
 * requests a first rebind. No variables or observed fields exist, so the dirty flag only moves
 * between invalidateAll and executeBindings.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/payment_partner_medium_item.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class PaymentPartnerMediumItemBinding extends ViewDataBinding {
  public final android.widget.EditText editText;
  public final android.widget.TextView warningTv;
  public final androidx.recyclerview.widget.RecyclerView parent;
  public final android.view.View preLoaderLayout;
  public final databinding.SectionFragmentBinding addMediumSection;
  public final android.view.View btnProceed;
  public final android.view.View editTextLayout;
  public final android.view.View contentContainer;
  public final android.widget.TextView paymentPartnerTitle;
  public final android.view.View upiEntryLayout;
  public final android.view.View eligibleOfferLl;
  public final android.view.View partnersLayout;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is the slot index that mapBindings fills for that ID; slot 0 is the root, so
    // numbering starts at 1.
    sViewsWithIds.put(R.id.editText, 1);
    sViewsWithIds.put(R.id.warningTv, 2);
    sViewsWithIds.put(R.id.parent, 3);
    sViewsWithIds.put(R.id.preLoaderLayout, 4);
    sViewsWithIds.put(R.id.addMediumSection, 5);
    sViewsWithIds.put(R.id.btnProceed, 6);
    sViewsWithIds.put(R.id.editTextLayout, 7);
    sViewsWithIds.put(R.id.contentContainer, 8);
    sViewsWithIds.put(R.id.paymentPartnerTitle, 9);
    sViewsWithIds.put(R.id.upiEntryLayout, 10);
    sViewsWithIds.put(R.id.eligibleOfferLl, 11);
    sViewsWithIds.put(R.id.partnersLayout, 12);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PaymentPartnerMediumItemBinding(DataBindingComponent bindingComponent, View root) {
    // The slot count must be at least the highest index plus one, here 12 + 1 = 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private PaymentPartnerMediumItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.editText = (android.widget.EditText) bindings[1];
    this.warningTv = (android.widget.TextView) bindings[2];
    this.parent = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    this.preLoaderLayout = (android.view.View) bindings[4];
    // The included section gets its own binding, built over the view found in slot 5 rather than
    // cast from it.
    this.addMediumSection = new databinding.SectionFragmentBinding(bindingComponent, (View) bindings[5]);
    this.btnProceed = (android.view.View) bindings[6];
    this.editTextLayout = (android.view.View) bindings[7];
    this.contentContainer = (android.view.View) bindings[8];
    this.paymentPartnerTitle = (android.widget.TextView) bindings[9];
    this.upiEntryLayout = (android.view.View) bindings[10];
    this.eligibleOfferLl = (android.view.View) bindings[11];
    this.partnersLayout = (android.view.View) bindings[12];
    root.setTag(null);
    setRootTag(root);
    // Runs after all fields are assigned, so the requested rebind sees a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
