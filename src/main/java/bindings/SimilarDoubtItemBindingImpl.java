/*
 * Binds a row whose card column holds three included layouts. The static tables tell mapBindings
 * where each include's binding and the answer container go in a six-slot array, and the private
 * constructor casts slots 1 to 4 into the fields of SimilarDoubtItemBinding. Slots 0 and 5 get no
 * field. A dirty flag, cleared by executeBindings, is the only state.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/similar_doubt_item.xml: finds the views of the inflated layout and fills the fields of SimilarDoubtItemBinding.
 */
public class SimilarDoubtItemBindingImpl extends SimilarDoubtItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The includes sit in the card's column (tagged binding_5), in the layout's order.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The three arrays are read in step. The second entry, doubt_metadata_include, goes to slot 3
    // with R.layout.doubt_metadata_include, and the constructor casts bindings[3] to
    // DoubtMetadataIncludeBinding, so reordering one array without the others breaks the casts.
    sIncludes.setIncludes(5,
        new String[] {"doubt_user_include", "doubt_metadata_include", "doubt_actions_include"},
        new int[] {4, 3, 1},
        new int[] {R.layout.doubt_user_include, R.layout.doubt_metadata_include, R.layout.doubt_actions_include});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.doubt_answer_container_cl, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SimilarDoubtItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // A count of 6 covers slots 0 to 5, including slot 5 named in sIncludes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SimilarDoubtItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (doubtbinding.DoubtActionsIncludeBinding) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (doubtbinding.DoubtMetadataIncludeBinding) bindings[3]
        , (doubtbinding.DoubtUserIncludeBinding) bindings[4]);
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
