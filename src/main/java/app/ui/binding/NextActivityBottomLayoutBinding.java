/*
 * Binds a layout with five views found by id (a section name, a card, an entity image and label,
 * and a button) and exposes them as final fields. The public constructor runs mapBindings. The
 * private constructor casts each slot into its field, tags the root and marks the binding dirty.
 * The requested rebind ends in executeBindings, which only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/next_activity_bottom_layout.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class NextActivityBottomLayoutBinding extends ViewDataBinding {
  public final android.widget.TextView sectionNameTv;
  public final android.widget.FrameLayout nextActivityCard;
  public final android.widget.ImageView nextEntityIv;
  public final android.widget.TextView nextEntityTv;
  public final android.widget.Button nextActivityButton;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.section_name_tv, 1);
    sViewsWithIds.put(R.id.next_activity_card, 2);
    sViewsWithIds.put(R.id.next_entity_iv, 3);
    sViewsWithIds.put(R.id.next_entity_tv, 4);
    sViewsWithIds.put(R.id.next_activity_button, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public NextActivityBottomLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Size 6 covers slots 0 to 5, with next_activity_button at the highest index, 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private NextActivityBottomLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.sectionNameTv = (android.widget.TextView) bindings[1];
    this.nextActivityCard = (android.widget.FrameLayout) bindings[2];
    this.nextEntityIv = (android.widget.ImageView) bindings[3];
    this.nextEntityTv = (android.widget.TextView) bindings[4];
    // If the view under next_activity_button is not a Button, this cast throws ClassCastException
    // during construction, and the same holds for each cast above.
    this.nextActivityButton = (android.widget.Button) bindings[5];
    // mapBindings has already read the root's plain tag, so it is cleared before setRootTag
    // attaches this binding to the root.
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
