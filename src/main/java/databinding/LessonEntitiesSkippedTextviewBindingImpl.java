/*
 * Wraps an inflated skipped text row: mapBindings collects the container, highlighter and
 * text_view views into slots 1 to 3 of a four-slot array, and the private constructor casts them
 * into the base fields. No model is held, so invalidateAll and executeBindings only set and clear
 * mDirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/lesson_entities_skipped_textview.xml: finds the views of the inflated layout and fills the fields of LessonEntitiesSkippedTextviewBinding.
 */
public class LessonEntitiesSkippedTextviewBindingImpl extends LessonEntitiesSkippedTextviewBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.highlighter, 2);
    sViewsWithIds.put(R.id.text_view, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LessonEntitiesSkippedTextviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private LessonEntitiesSkippedTextviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]);
    root.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 0x1 and asks for a rebind, so the binding reports pending work until
    // executeBindings zeroes the flags.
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
      // True from construction until the first executeBindings, and again after each
      // invalidateAll.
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
