/*
 * Binds a layout with five named views and declares its own final fields for them instead of
 * taking them from a superclass. mapBindings places each view in the slot given in sViewsWithIds,
 * and the private constructor assigns the fields from slots 1 to 5 after calling super. No
 * variables are bound, so rebinding only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_emoji.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class MockTestViewHolder extends ViewDataBinding {
  /**
   * The fields are final, so each is set exactly once in the private constructor and can't be
   * swapped later.
   */
  public final android.widget.FrameLayout bottomBar;
  public final android.widget.TextView goalTv;
  public final androidx.recyclerview.widget.RecyclerView goalsRecyclerView;
  public final android.widget.TextView promptTv;
  public final android.view.View searchView;


  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottom_bar, 1);
    sViewsWithIds.put(R.id.goal_tv, 2);
    sViewsWithIds.put(R.id.goals_recycler_view, 3);
    sViewsWithIds.put(R.id.prompt_tv, 4);
    sViewsWithIds.put(R.id.search_view, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public MockTestViewHolder(DataBindingComponent bindingComponent, View root) {
    // Six slots for the root and five ids; passing null where the include table would go means no
    // included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private MockTestViewHolder(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.bottomBar = (android.widget.FrameLayout) bindings[1];
    this.goalTv = (android.widget.TextView) bindings[2];
    this.goalsRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    this.promptTv = (android.widget.TextView) bindings[4];
    // Cast to plain View, so any view class under this id is accepted.
    this.searchView = (android.view.View) bindings[5];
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
      // Returns true from construction until the first executeBindings resets the flag.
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
