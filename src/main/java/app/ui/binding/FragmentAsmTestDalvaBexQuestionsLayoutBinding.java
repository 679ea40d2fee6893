package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_asm_test_single_page_comp_questions_layout.xml: finds the views of the inflated layout and fills the fields of FragmentAsmSinglePageBinding.
 */
public class FragmentAsmTestDalvaBexQuestionsLayoutBinding extends FragmentAsmSinglePageBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.error_state, 1);
    sViewsWithIds.put(R.id.loading_state, 2);
    sViewsWithIds.put(R.id.no_network_state, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.save_and_next_mb, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentAsmTestDalvaBexQuestionsLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentAsmTestDalvaBexQuestionsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.view.View) bindings[5]);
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
