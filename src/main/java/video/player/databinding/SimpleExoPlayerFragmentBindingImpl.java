/*
 * Finds the layout's progress bar, container and player view by id and hands them to the base
 * binding's fields. The layout binds no variables, so a single dirty bit is all the binding state:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set. Every read and write of that flag holds the binding's own lock.
 */
package video.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/simple_exo_player_fragment.xml: finds the views of the inflated layout and fills the fields of SimpleExoPlayerFragmentBinding.
 */
public class SimpleExoPlayerFragmentBindingImpl extends SimpleExoPlayerFragmentBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings returns: slots 1 to 3, which the
   * private constructor casts to their view types.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress_bar, 1);
    sViewsWithIds.put(R.id.video_container, 2);
    sViewsWithIds.put(R.id.player_view, 3);
  }

  /**
   * Starts with every bit set, so a binding counts as pending even before the constructor's
   * invalidateAll narrows the flags to the single bit used.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SimpleExoPlayerFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Walks the inflated view tree once and fills an array of four slots from sViewsWithIds; none
    // of the ids here map to slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private SimpleExoPlayerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable value is tracked, which matches onFieldChange always
    // answering false.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[3]);
    // Clears the root's tag, then stores this binding on the root so it can later be found from
    // the view.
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
      // There are no expressions to evaluate, so binding only clears the flag. After this,
      // hasPendingBindings is false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
