/*
 * Binds a list-row layout's root plus five views. mapBindings fills a six-slot array, and the
 * constructor casts slots 1 to 5 into the public icon and text fields. It then tags the root with
 * this binding and marks it dirty. executeBindings only clears the flags, since no expressions are
 * bound.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The generated binding of layout/exam_item_practice_chapter.xml: finds the views of the inflated layout (the root,
 * and the views tagged binding_N) and fills its fields.
 */
public class ExamItemPracticeChapterBindingImpl extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.TextView tvChapterName;
  @NonNull
  public final android.widget.TextView tvSubtitle;
  @NonNull
  public final android.widget.TextView tvAccuracy;
  @NonNull
  public final android.widget.TextView tvQuestions;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ExamItemPracticeChapterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: index 0 is the root and 1 to 5 are the five fields. The id table is null, so
    // views are placed only by their tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
  }

  private ExamItemPracticeChapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast throws ClassCastException if the view at that slot is of another type, for example
    // a view at slot 1 that is not an ImageView.
    this.ivIcon = (android.widget.ImageView) bindings[1];
    this.tvChapterName = (android.widget.TextView) bindings[2];
    this.tvSubtitle = (android.widget.TextView) bindings[3];
    this.tvAccuracy = (android.widget.TextView) bindings[4];
    this.tvQuestions = (android.widget.TextView) bindings[5];
    // Clears the root's layout tag after mapping, then setRootTag records this binding on the
    // root.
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
