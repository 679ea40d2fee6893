/*
 * Fills five final view fields of a toolbar layout from view tags rather than ids. mapBindings,
 * given no id table, places the root and each tagged view into the slot its tag numbers. The
 * private constructor then casts slots 0 to 4 into the toolbar, the back button, the exam image
 * and the title and subtitle text views. Nothing is bound afterwards, so callers set the views'
 * content themselves.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The generated binding of layout/include_toolbar__new_exam.xml: finds the views of the inflated layout (the root,
 * and the views tagged binding_N) and fills its fields.
 */
public class IncludeToolbarNewExamBindingImpl extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;
  @NonNull
  public final android.widget.ImageView backButton;
  @NonNull
  public final android.widget.ImageView examIv;
  @NonNull
  public final android.widget.TextView examTitleTv;
  @NonNull
  public final android.widget.TextView examSubtitleTv;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeToolbarNewExamBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Passing null instead of an id table means a view can reach a slot only through its tag; five
    // slots cover indices 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
  }

  private IncludeToolbarNewExamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slot 0 is the root itself, so the layout's root view must be a Toolbar for this cast to
    // succeed.
    this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[0];
    this.backButton = (android.widget.ImageView) bindings[1];
    this.examIv = (android.widget.ImageView) bindings[2];
    this.examTitleTv = (android.widget.TextView) bindings[3];
    this.examSubtitleTv = (android.widget.TextView) bindings[4];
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
