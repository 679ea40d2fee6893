/*
 * Finds the practice RecyclerView and the topics navigation Button in an inflated root by id and
 * hands them, in that order, to the ChapterPracticeBinding constructor; no values are bound.
 */
package app.studybinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_chapter_practice.xml: finds the views of the inflated layout and fills the fields of ChapterPracticeBinding.
 */
public class FragmentChapterPracticeBinding extends ChapterPracticeBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.practice_rv, 1);
    sViewsWithIds.put(R.id.topics_navigation_btn, 2);
  }

  /**
   * Every bit is set, so hasPendingBindings is true from creation until executeBindings clears it;
   * invalidateAll in the constructor narrows it to 0x1 first.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentChapterPracticeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentChapterPracticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] and bindings[2] follow the slots given in sViewsWithIds; a view of another type
    // makes its cast throw ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.Button) bindings[2]);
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
