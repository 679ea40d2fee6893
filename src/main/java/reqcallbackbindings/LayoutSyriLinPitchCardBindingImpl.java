/*
 * Maps the four views of the inflated pitch card into the fields of LayoutSyriLinPitchCardBinding
 * and answers the data-binding rebind calls. The layout has no variables and no observed fields,
 * so a rebind only clears the dirty flag.
 */
package reqcallbackbindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/layout_super_landing_pitch_card.xml: finds the views of the inflated layout and fills
 * the fields of LayoutSyriLinPitchCardBinding.
 */
public class LayoutSyriLinPitchCardBindingImpl extends LayoutSyriLinPitchCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array that mapBindings fills. Slot 0 is the
   * root, so the four views take slots 1 to 4.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.description_tv, 2);
    sViewsWithIds.put(R.id.pitch_tag_tv, 3);
    sViewsWithIds.put(R.id.curriculum_btn, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutSyriLinPitchCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus the four views with ids, which the private constructor casts in
    // slot order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutSyriLinPitchCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[4]);
    // Clears the root's layout tag, which mapBindings has just read, before setRootTag attaches
    // this binding to the root.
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
