/*
 * Binds fragment_news_card. mapBindings walks the inflated tree and collects the twelve views
 * whose ids are listed below into a 13-slot array. The private constructor casts slots 1 to 12
 * into NewsCardBinding's fields in that order. No variables or observed fields exist, so
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear the dirty flag
 * under the object's lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_news_card.xml: finds the views of the inflated layout and fills the fields of NewsCardBinding.
 */
public class NewsCardBindingImpl extends NewsCardBinding {

  /**
   * Maps each view id to its slot in the bindings array; each slot number must match the bindings
   * index that the corresponding cast in the private constructor reads.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.date_text, 2);
    sViewsWithIds.put(R.id.header_container, 3);
    sViewsWithIds.put(R.id.language_button, 4);
    sViewsWithIds.put(R.id.loading_view, 5);
    sViewsWithIds.put(R.id.next_day_button, 6);
    sViewsWithIds.put(R.id.notes_button, 7);
    sViewsWithIds.put(R.id.prev_arrow, 8);
    sViewsWithIds.put(R.id.previous_day_button, 9);
    sViewsWithIds.put(R.id.scroll_to_top_button, 10);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 11);
    sViewsWithIds.put(R.id.view_pager, 12);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public NewsCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 13 is one root slot plus the twelve mapped ids; null is passed because no included layouts
    // are tracked.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private NewsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[10]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
        , (com.dornerio.tbapp.ca_module.customViews.MyVerticalViewPager) bindings[12]);
    // Clears the layout tag on the root once mapping is done; setRootTag then stores this binding
    // on the root view.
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
