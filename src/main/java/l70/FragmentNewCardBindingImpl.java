/*
 * Fills the parent FragmentNewCardBinding with the back arrow and the binding of an included card
 * form. mapBindings uses the include table to place the card binding in slot 2 and the id table to
 * place back_arrow_iv in slot 1. The constructor passes both to super, links the included binding
 * as a child, tags the root and marks this binding dirty.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_new_card.xml: finds the views of the inflated layout and fills
 * the fields of databinding.FragmentNewCardBinding, with the card form it includes.
 */
public class FragmentNewCardBindingImpl extends databinding.FragmentNewCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include sits directly in the root (slot 0), and its binding goes to slot 2. The count 3
    // therefore covers slots 0 to 2.
    sIncludes.setIncludes(0,
        new String[] {"layout_atm_card"},
        new int[] {2},
        new int[] {R.layout.layout_atm_card});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_arrow_iv, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentNewCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentNewCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (l70.LayoutAtmCardBinding) bindings[2]);
    // Must run after super, because layoutCard is only set once the parent constructor has
    // received bindings[2]. Calling it earlier would pass a null field.
    setContainedBinding(this.layoutCard);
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
