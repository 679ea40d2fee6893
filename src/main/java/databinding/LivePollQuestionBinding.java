/*
 * Builds an IconFrameBaseBinding from an inflated view tree: mapBindings fills a two-slot array,
 * with the view whose id is icon_iv in slot 1. The private constructor passes that image view plus
 * slot 0 to the superclass. The dirty flags are set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/activity_zoom_notes.xml (the app's mapper) and of
 * layout-land/layout_type_chat.xml (the live chat's mapper): finds the views of the inflated layout
 * and fills the fields of IconFrameBaseBinding (none in the chat layout).
 */
public class LivePollQuestionBinding extends app.databinding2.IconFrameBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_iv, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LivePollQuestionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LivePollQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , bindings[0] instanceof android.widget.FrameLayout ? (android.widget.FrameLayout) bindings[0] : null);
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
