/*
 * Binds the inflated leaderboard layout to the fields of databinding.LeaderBoardBinding.
 * mapBindings fills an 8-slot array, with the root in slot 0 and the seven ids of sViewsWithIds in
 * slots 1 to 7, and the private constructor casts those slots in order to the superclass's view
 * types. The layout has no includes and no observed fields, so mDirtyFlags is the only state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_test_leaderboard.xml: finds the views of the inflated layout and fills
 * the fields of databinding.LeaderBoardBinding.
 */
public class FragmentTestLeaderboardBinding extends databinding.LeaderBoardBinding {

  /**
   * This is null because the layout includes no other binding layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each number is the slot that mapBindings fills for that id, and the constructor reads the
    // slots in this same order.
    sViewsWithIds.put(R.id.userRankLayout, 1);
    sViewsWithIds.put(R.id.userImageIv, 2);
    sViewsWithIds.put(R.id.userRankTv, 3);
    sViewsWithIds.put(R.id.userNameTv, 4);
    sViewsWithIds.put(R.id.userMarksTv, 5);
    sViewsWithIds.put(R.id.leaderboardRv, 6);
    sViewsWithIds.put(R.id.emptyStateLayout, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentTestLeaderboardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentTestLeaderboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]);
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
      // There are no values to push into the views, so executing only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
