/*
 * Binds a language row (divider, tick icon and a language info text) to LanguageItemLayoutBinding,
 * with no data variables. Unlike the screen bindings, it has no root field of its own: slot 0, the
 * root ConstraintLayout, goes to the superclass as its first view argument. The constructor then
 * clears the root's tag and schedules the first rebind. The dirty flag methods work as in the
 * other plain bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.R;

public class LanguageItemBinding extends LanguageItemLayoutBinding {
  private static final IncludedLayouts includes = null;

  /**
   * The three row views take slots 1 to 3 after the root at 0, matching the count of 4 passed to
   * mapBindings.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.divider, 1);
    viewIdMap.put(R.id.tick_iv, 2);
    viewIdMap.put(R.id.lang_info, 3);
  }
  // pending rebind flags; -1 marks everything dirty
  private long mDirtyFlags = -1L;

  public LanguageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }
  private LanguageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is root, divider (1), info text (3), then tick (2), not slot order.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        );
    // rootLayout here is the superclass field, not one declared in this class.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, any change notification is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
