/*
 * Fills the six view fields of the parent FragmentEmiDeeplinkBinding for
 * layout/fragment_emi_deeplink.xml. The static table gives each id an index from 1 to 6.
 * mapBindings gathers the views into an array of 7, and the private constructor hands them to
 * super in index order. After that it clears the root's tag, stores this binding on the root and
 * marks itself dirty. executeBindings only resets the flag.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_emi_deeplink.xml: finds the views of the inflated layout and fills the fields of FragmentEmiDeeplinkBinding.
 */
public class FragmentEmiDeeplinkBindingImpl extends com.dornerio.tbapp.payment.databinding.FragmentEmiDeeplinkBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_state, 1);
    sViewsWithIds.put(R.id.error_state, 2);
    sViewsWithIds.put(R.id.loading_container, 3);
    sViewsWithIds.put(R.id.pay_button, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.toolbar_container, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentEmiDeeplinkBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six ids at 1 to 6, plus index 0 which is not read here, give a length of 7. null means no
    // included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentEmiDeeplinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order of these arguments must follow the parent's constructor parameters. The casts must
    // match the layout's view classes, for example a Button at pay_button and a Toolbar at
    // toolbar_container.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.Button) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[6]);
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
