/*
 * Binding that can take either of two shapes, and each shape leaves the other's fields null. The
 * public constructor maps seven payment-row views by id into slots 1 to 7, leaves the three
 * master-series fields null, tags the root and invalidates. The protected constructor takes the
 * master-series views directly and nulls the payment-row fields. It skips mapBindings, setRootTag
 * and invalidateAll, so mDirtyFlags keeps its all-ones start value and hasPendingBindings reports
 * true until executeBindings runs. Callers must null-check the fields of the shape they did not
 * build.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The add-card / add-UPI row of a payment medium section (payment_partner_medium_item's
 * addMediumSection): finds its views, as PaymentPartnerMediumItemBinding hands it that row.
 */
public class SectionFragmentBinding extends ViewDataBinding {
  /**
   * Filled only by the public constructor; null when the protected constructor is used.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout containerCl;
  public final android.view.View addIconLayout;
  public final android.widget.ImageView addIcon;
  public final android.widget.TextView addMedium;
  public final android.widget.TextView addHint;
  public final android.widget.ImageView nextIcon;
  public final android.view.View inputLayout;
  // The master-series card's views (layout_super_landing_masterclass, LayoutSyriLinMasterclassBinding).
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.LinearLayout circleIndicatorLl;
  public final androidx.compose.ui.platform.ComposeView composeView;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 7 here match the bindings[1] to bindings[7] reads in the public constructor; a
    // change to one side must be made to the other.
    sViewsWithIds.put(R.id.container_cl, 1);
    sViewsWithIds.put(R.id.add_icon_layout, 2);
    sViewsWithIds.put(R.id.add_icon, 3);
    sViewsWithIds.put(R.id.add_medium, 4);
    sViewsWithIds.put(R.id.add_hint, 5);
    sViewsWithIds.put(R.id.next_icon, 6);
    sViewsWithIds.put(R.id.input_layout, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SectionFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots cover the seven mapped ids plus slot 0; a view missing from the layout leaves
    // its slot, and so its field, null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SectionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.containerCl = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.addIconLayout = (android.view.View) bindings[2];
    this.addIcon = (android.widget.ImageView) bindings[3];
    this.addMedium = (android.widget.TextView) bindings[4];
    this.addHint = (android.widget.TextView) bindings[5];
    this.nextIcon = (android.widget.ImageView) bindings[6];
    this.inputLayout = (android.view.View) bindings[7];
    // The public constructor never sets these three, since their ids are not in sViewsWithIds.
    this.recyclerView = null;
    this.circleIndicatorLl = null;
    this.composeView = null;
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /** The master-series card's binding: its carousel, dots and Compose header; no payment row views. */
  protected SectionFragmentBinding(DataBindingComponent bindingComponent, View root,
      androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout circleIndicatorLl,
      androidx.compose.ui.platform.ComposeView composeView) {
    // localFieldCount is 0 in both constructors, matching onFieldChange, which never reports a
    // change.
    super(bindingComponent, root, 0);
    this.containerCl = null;
    this.addIconLayout = null;
    this.addIcon = null;
    this.addMedium = null;
    this.addHint = null;
    this.nextIcon = null;
    this.inputLayout = null;
    this.recyclerView = recyclerView;
    this.circleIndicatorLl = circleIndicatorLl;
    // Unlike the public constructor, nothing here clears the root tag, calls setRootTag or calls
    // invalidateAll.
    this.composeView = composeView;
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
      // A single dirty bit serves both shapes; it is cleared only by executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
