/*
 * Exposes the subjectwise layout's footer, header, three lists and an included card as public
 * fields. Each is read once from the slots that mapBindings fills using the six-entry id table.
 * The card is not cast from its slot but wrapped in a new NextActivityCardBinding built on the
 * view there. The dirty flag is set by the constructor through invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_subjectwise.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class FragmentSubjectwiseBinding extends ViewDataBinding {
  public final android.view.View footer;
  public final android.widget.TextView header;
  public final binding.IncludedBinding includedBinding;
  public final androidx.recyclerview.widget.RecyclerView list;
  public final androidx.recyclerview.widget.RecyclerView secondList;
  public final androidx.recyclerview.widget.RecyclerView thirdList;


  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow the field order. Each must match the bindings index read in the private
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.footer, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.included_binding, 3);
    sViewsWithIds.put(R.id.list, 4);
    sViewsWithIds.put(R.id.second_list, 5);
    sViewsWithIds.put(R.id.third_list, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSubjectwiseBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots, 0 to 6. null means no included layouts are declared, so slot 3 holds a plain
    // view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentSubjectwiseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.footer = (android.view.View) bindings[1];
    this.header = (android.widget.TextView) bindings[2];
    // Builds the card binding directly on the view found in slot 3, passing along the same binding
    // component.
    this.includedBinding = new app.databinding2.NextActivityCardBinding(bindingComponent, (View) bindings[3]);
    this.list = (androidx.recyclerview.widget.RecyclerView) bindings[4];
    this.secondList = (androidx.recyclerview.widget.RecyclerView) bindings[5];
    this.thirdList = (androidx.recyclerview.widget.RecyclerView) bindings[6];
    // Clears the root's mapping tag and then tags the root with this binding.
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
      // True while any flag bit remains set.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because this binding observes nothing.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
