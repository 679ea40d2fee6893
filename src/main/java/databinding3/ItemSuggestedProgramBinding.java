/*
 * Binds a suggested-program layout by finding fourteen views by id and passing them to the
 * TestPassStartsFromBinding superclass constructor. The static table gives each id an index from 1
 * to 14. mapBindings walks the inflated tree and places every matching view at its index, and the
 * constructor casts each slot to the type the superclass expects. Construction ends by tagging the
 * root and calling invalidateAll, whose dirty flag executeBindings clears without binding any
 * values.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_suggested_program.xml: finds the views of the inflated layout and fills the fields of TestPassStartsFromBinding.
 */
public class ItemSuggestedProgramBinding extends app.databinding3.TestPassStartsFromBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Entries are in alphabetical order of id name, and the index is what ties each id to its
    // constructor argument.
    sViewsWithIds.put(R.id.benefits1_iv, 1);
    sViewsWithIds.put(R.id.benefits1_tv, 2);
    sViewsWithIds.put(R.id.benefits2_iv, 3);
    sViewsWithIds.put(R.id.benefits2_tv, 4);
    sViewsWithIds.put(R.id.benefits3_iv, 5);
    sViewsWithIds.put(R.id.benefits3_tv, 6);
    sViewsWithIds.put(R.id.course_logo_iv, 7);
    sViewsWithIds.put(R.id.course_title_tv, 8);
    sViewsWithIds.put(R.id.expected_salary_divider, 9);
    sViewsWithIds.put(R.id.expected_salary_title, 10);
    sViewsWithIds.put(R.id.expected_salary_tv, 11);
    sViewsWithIds.put(R.id.program_duration_tv, 12);
    sViewsWithIds.put(R.id.program_level_iv, 13);
    sViewsWithIds.put(R.id.program_level_tv, 14);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemSuggestedProgramBinding(DataBindingComponent bindingComponent, View root) {
    // Size 15 is the highest index, 14, plus one; null stands for no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private ItemSuggestedProgramBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 9 is cast only to View, since expected_salary_divider is passed as a plain View; every
    // other slot is an ImageView or a TextView.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[14]);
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
      // Returns the comparison directly under the lock, so the read sees the latest write from
      // invalidateAll or executeBindings.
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
