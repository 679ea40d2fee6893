/*
 * Turns an inflated card root into an ItemStudyNotesCardBinding by looking up eleven views by id
 * and casting each to its field type. The static map gives each id an index from 1 to 11, and
 * mapBindings fills an array of 12 with them. The private constructor then passes the casts to the
 * base constructor in index order. Afterwards only a one-bit dirty flag changes: invalidateAll
 * sets it and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_study_notes_card.xml: finds the views of the inflated layout and fills the fields of ItemStudyNotesCardBinding.
 */
public class ItemStudyNotesCardBindingImpl extends ItemStudyNotesCardBinding {

  /**
   * Filled once in the static block; no included-layouts table is kept, so mapBindings gets null
   * in its place.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_layout, 1);
    sViewsWithIds.put(R.id.save_iv, 2);
    sViewsWithIds.put(R.id.share_iv, 3);
    sViewsWithIds.put(R.id.students_pic_iv1, 4);
    sViewsWithIds.put(R.id.students_pic_iv2, 5);
    sViewsWithIds.put(R.id.students_pic_iv3, 6);
    sViewsWithIds.put(R.id.total_read_tv, 7);
    sViewsWithIds.put(R.id.title_tv, 8);
    sViewsWithIds.put(R.id.sub_title_tv, 9);
    sViewsWithIds.put(R.id.seen_iv, 10);
    sViewsWithIds.put(R.id.students_pic_rl, 11);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemStudyNotesCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 is one more than the highest index, 11, in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private ItemStudyNotesCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.RelativeLayout) bindings[11]);
    // Clears any tag on the root before setRootTag records this binding on it.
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
      // Nonzero means invalidateAll has run since the last executeBindings.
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
