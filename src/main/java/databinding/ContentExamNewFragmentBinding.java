/*
 * Binds the new-exam content layout and exposes its view pager as a field. Unlike most bindings
 * here, it passes no ID table to mapBindings. No expressions are bound, so rebinds just clear the
 * dirty flags.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The generated binding of layout/content_exam_new_fragment.xml: finds the views of the inflated layout (the root,
 * and the views tagged binding_N) and fills its fields.
 */
public class ContentExamNewFragmentBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ContentExamNewFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // The array has 2 entries: the root at 0 and the pager at 1. Because the ID table is null, no
    // view is placed by its ID.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
  }

  private ContentExamNewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // A ClassCastException here would mean the view in slot 1 is not a ViewPager2.
    this.viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[1];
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
