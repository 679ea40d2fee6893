/*
 * Collects the tag screen's eleven views with ids in one mapBindings pass. It casts ten of them
 * into DoubtTagFragmentBinding's fields and wraps the tags_layout view in a new
 * DoubtTagsLayoutBinding, which looks up its headings and rows at once. The dirty flag then goes
 * through a single empty rebind, since nothing observable is bound.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/doubt_tag_fragment.xml: finds the views of the inflated layout and fills the fields of DoubtTagFragmentBinding.
 */
public class DoubtTagFragmentBindingImpl extends DoubtTagFragmentBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow the constructor's argument order; for example, tags_layout goes to 10
    // and text_count to 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_calte_bex, 1);
    sViewsWithIds.put(R.id.loading_similar_doubt, 2);
    sViewsWithIds.put(R.id.no_calte_bex_found, 3);
    sViewsWithIds.put(R.id.search_view, 4);
    sViewsWithIds.put(R.id.selected_tag_chip_group, 5);
    sViewsWithIds.put(R.id.selected_tags_label, 6);
    sViewsWithIds.put(R.id.similar_section_bottom, 7);
    sViewsWithIds.put(R.id.similar_section_top, 8);
    sViewsWithIds.put(R.id.submit_btn, 9);
    sViewsWithIds.put(R.id.tags_layout, 10);
    sViewsWithIds.put(R.id.text_count, 11);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DoubtTagFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Uses twelve slots, the root at 0 and the eleven ids at 1 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private DoubtTagFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The DoubtTagsLayoutBinding constructor calls findViewById on the view it receives, so
    // tags_layout must be present; a null slot there throws NullPointerException during
    // construction.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.SearchView) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.Button) bindings[9]
        , new DoubtTagsLayoutBinding((View) bindings[10])
        , (android.widget.TextView) bindings[11]);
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
      // Returns true until executeBindings clears the flags.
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
