/*
 * Binds the replay-chat screen. Seven views are found by id and passed to
 * ReplayChatFragmentBinding, together with the root view itself. The constructor follows the
 * superclass's parameter order, not the slot order of the id map. The class binds no data, and its
 * only state is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/replay_chat_fragment.xml: finds the views of the inflated layout and fills
 * the fields of ReplayChatFragmentBinding.
 */
public class ReplayChatFragmentBindingImpl extends app.livechat.ui.ReplayChatFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.replay_chat_content, 1);
    sViewsWithIds.put(R.id.replay_chat_list, 2);
    sViewsWithIds.put(R.id.replay_chat_loading, 3);
    sViewsWithIds.put(R.id.replay_chat_not_generated, 4);
    sViewsWithIds.put(R.id.replay_chat_block_overlay, 5);
    sViewsWithIds.put(R.id.replay_chat_paused, 6);
    sViewsWithIds.put(R.id.replay_chat_new_messages, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ReplayChatFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array has eight slots. The seven ids fill slots 1 to 7, and slot 0 is not read because
    // the root is passed directly.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ReplayChatFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed in the order 5, 6, 2, 3, 7, root, 4, 1: block overlay, paused view,
    // list, loading view, new-messages button, then the root, the not-generated view and the
    // content view.
    super(bindingComponent, root, 0
        , (View) bindings[5]
        , (View) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (View) bindings[3]
        , (app.livechat.ui.NewMessagesButton) bindings[7]
        , root
        , (View) bindings[4]
        , (View) bindings[1]);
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
    // No observable is registered, so no field change ever schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
