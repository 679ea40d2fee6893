/*
 * Builds the binding for a layout that includes a card layout and carries fourteen more ID-mapped
 * views, and hands them all to the TestPassStartsFromBinding constructor. The include table puts
 * the card at slot 1 under the root. mapBindings fills a 16-slot array with the root at 0, the
 * card binding at 1 and views at 2 to 15, and the constructor casts them in that order. It then
 * registers the card as a contained binding, tags the root and requests a rebind.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/test_pass_starts_from_item.xml: finds the views of the inflated layout and fills
 * the fields of paymentbindings.TestPassStartsFromBinding.
 */
public class TestPassStartsFromItemBinding extends paymentbindings.TestPassStartsFromBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized 16 to match the slot count given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // Index 0 names the root as the parent of the include, which goes to slot 1 and is built from
    // the card layout resource.
    sIncludes.setIncludes(0,
        new String[] {"include_test_pass_starts_from_card"},
        new int[] {1},
        new int[] {R.layout.include_test_pass_starts_from_card});
    sViewsWithIds = new SparseIntArray();
    // View IDs start at 2 because slot 1 holds the include.
    sViewsWithIds.put(R.id.benefits1_iv, 2);
    sViewsWithIds.put(R.id.benefits1_tv, 3);
    sViewsWithIds.put(R.id.benefits2_iv, 4);
    sViewsWithIds.put(R.id.benefits2_tv, 5);
    sViewsWithIds.put(R.id.benefits3_iv, 6);
    sViewsWithIds.put(R.id.benefits3_tv, 7);
    sViewsWithIds.put(R.id.course_logo_iv, 8);
    sViewsWithIds.put(R.id.course_title_tv, 9);
    sViewsWithIds.put(R.id.expected_salary_divider, 10);
    sViewsWithIds.put(R.id.expected_salary_title, 11);
    sViewsWithIds.put(R.id.expected_salary_tv, 12);
    sViewsWithIds.put(R.id.program_duration_tv, 13);
    sViewsWithIds.put(R.id.program_level_iv, 14);
    sViewsWithIds.put(R.id.program_level_tv, 15);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public TestPassStartsFromItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private TestPassStartsFromItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (l70.IncludeTestPassStartsFromCardBinding) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.TextView) bindings[15]);
    // Marks the card binding, read from the field super just set, as contained by this one, so its
    // rebinds follow this binding's.
    setContainedBinding(this.testPassStartsFromCard);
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
