/*
 * Binds the inflated item_nav_drawer_question row and exposes its question number and question
 * name TextViews as public final fields for callers to fill. mapBindings places the views with ids
 * question_number_tv and question_name_tv in slots 1 and 2 of a three-slot array. The private
 * constructor casts those slots into the fields before tagging the root and calling invalidateAll.
 * executeBindings only clears mDirtyFlags, so the texts are set by callers, not here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_nav_drawer_question.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemNavDrawerQuestionBinding extends ViewDataBinding {
  public final android.widget.TextView questionNumberTv;
  public final android.widget.TextView questionNameTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.question_number_tv, 1);
    sViewsWithIds.put(R.id.question_name_tv, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemNavDrawerQuestionBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots, one more than the highest mapped slot 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemNavDrawerQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The cast assumes the layout's question_number_tv is a TextView; any other widget type there
    // would throw ClassCastException during construction.
    this.questionNumberTv = (android.widget.TextView) bindings[1];
    this.questionNameTv = (android.widget.TextView) bindings[2];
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
