/*
 * Wraps the inflated program child card and exposes its fourteen views, among them three benefit
 * text-and-icon pairs, as final fields declared in this class. The public constructor finds them
 * all in one mapBindings pass over a fifteen-slot array. The private constructor casts each slot
 * into its field, then tags the root and requests a rebind. With no variables or observed fields,
 * the rebind just zeroes mDirtyFlags.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_program_child.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemProgramChildBinding extends ViewDataBinding {
  /**
   * The fields are declared in slot order 1 to 14. Each is set exactly once in the private
   * constructor and is null if the layout has no view with that id.
   */
  public final android.widget.ImageView courseLogoIV;
  public final android.widget.TextView titleText;
  public final android.widget.ImageView programLevelIv;
  public final android.widget.TextView programLevelText;
  public final android.widget.TextView durationText;
  public final android.widget.TextView salaryLabel;
  /**
   * Typed as a plain View, so any view class with id salaryDivider passes its cast.
   */
  public final android.view.View salaryDivider;
  public final android.widget.TextView salaryText;
  public final android.widget.TextView benefits1Text;
  public final android.widget.ImageView benefits1Iv;
  public final android.widget.TextView benefits2Text;
  public final android.widget.ImageView benefits2Iv;
  public final android.widget.TextView benefits3Text;
  public final android.widget.ImageView benefits3Iv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the slot its field reads below. For example, benefits1Iv goes to slot 10 and
    // is cast to ImageView. The highest slot, 14, is why the length passed to mapBindings is 15.
    sViewsWithIds.put(R.id.courseLogoIV, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.programLevelIv, 3);
    sViewsWithIds.put(R.id.programLevelText, 4);
    sViewsWithIds.put(R.id.durationText, 5);
    sViewsWithIds.put(R.id.salaryLabel, 6);
    sViewsWithIds.put(R.id.salaryDivider, 7);
    sViewsWithIds.put(R.id.salaryText, 8);
    sViewsWithIds.put(R.id.benefits1Text, 9);
    sViewsWithIds.put(R.id.benefits1Iv, 10);
    sViewsWithIds.put(R.id.benefits2Text, 11);
    sViewsWithIds.put(R.id.benefits2Iv, 12);
    sViewsWithIds.put(R.id.benefits3Text, 13);
    sViewsWithIds.put(R.id.benefits3Iv, 14);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemProgramChildBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ItemProgramChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.courseLogoIV = (android.widget.ImageView) bindings[1];
    this.titleText = (android.widget.TextView) bindings[2];
    this.programLevelIv = (android.widget.ImageView) bindings[3];
    this.programLevelText = (android.widget.TextView) bindings[4];
    this.durationText = (android.widget.TextView) bindings[5];
    this.salaryLabel = (android.widget.TextView) bindings[6];
    this.salaryDivider = (android.view.View) bindings[7];
    this.salaryText = (android.widget.TextView) bindings[8];
    this.benefits1Text = (android.widget.TextView) bindings[9];
    this.benefits1Iv = (android.widget.ImageView) bindings[10];
    this.benefits2Text = (android.widget.TextView) bindings[11];
    this.benefits2Iv = (android.widget.ImageView) bindings[12];
    this.benefits3Text = (android.widget.TextView) bindings[13];
    this.benefits3Iv = (android.widget.ImageView) bindings[14];
    // Runs after all fourteen fields are assigned, so the binding is fully built when the root
    // starts carrying it and the first rebind is queued.
    root.setTag(null);
    setRootTag(root);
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
