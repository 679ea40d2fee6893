/*
 * Maps the inflated post list layout into a seven-slot array, using the id-to-slot table built
 * once in the static block. The constructor casts slots 1 to 6 and passes them to
 * FragmentAllPostCaltaZaBinding's constructor, then tags the root and invalidates. No variables
 * are bound, so each pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Generated binding of layout fragment_all_post_live_seriese (root tag "layout/fragment_all_post_live_seriese_0").
 * It finds the views of the inflated layout by id; its views go to FragmentAllPostCaltaZaBinding. The layout has no variables.
 */
public class FragmentAllPostLiveSerieseBinding extends FragmentAllPostCaltaZaBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must match the indexes the constructor reads. For example, shimmer_layout
    // goes to bindings[1] and becomes shimmerLayout.
    sViewsWithIds.put(R.id.shimmer_layout, 1);
    sViewsWithIds.put(R.id.calta_za_rv, 2);
    // content_layout is cast only to View, so its layout element may be any view type.
    sViewsWithIds.put(R.id.content_layout, 3);
    sViewsWithIds.put(R.id.calta_za_compose_view, 4);
    sViewsWithIds.put(R.id.empty_state_layout, 5);
    sViewsWithIds.put(R.id.no_network_layout, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentAllPostLiveSerieseBinding(DataBindingComponent bindingComponent, View root) {
    // 7 slots: the root at 0 plus six views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentAllPostLiveSerieseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ShimmerFrameLayout) bindings[1]
        , (RecyclerView) bindings[2]
        , (View) bindings[3]
        , (ComposeView) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[6]);
    // The root is not stored in a field. Only the inflater's layout tag is removed from it.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Requests a pass that runs executeBindings, which sets the flag back to zero.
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
