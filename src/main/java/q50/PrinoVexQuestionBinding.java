/*
 * Concrete binding of a row with one image and four text views, which it hands up to the
 * superclass constructor. mapBindings fills a six-slot array from sViewsWithIds, and the private
 * constructor casts slots 1 to 5 in id order: icon, action, description, subtitle, then title.
 * With no variables, executeBindings only clears the dirty flags set by invalidateAll.
 */
package q50;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_live_view_all_for_dashboard.xml: finds the views of the inflated layout and fills the fields of ItemLiveViewAllForDashboardBinding.
 */
public class PrinoVexQuestionBinding extends com.dornerio.tbapp.masterclass.databinding.ItemLiveViewAllForDashboardBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_action, 2);
    sViewsWithIds.put(R.id.tv_description, 3);
    sViewsWithIds.put(R.id.tv_subtitle, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PrinoVexQuestionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private PrinoVexQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the slot sViewsWithIds gives that id. Swapping two text slots still
    // compiles but hands the superclass the wrong views, with no error at run time.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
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
