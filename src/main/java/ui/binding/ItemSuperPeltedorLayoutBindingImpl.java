/*
 * Maps the views of the super peltedor item layout to the binding's fields once, at construction,
 * and after that keeps only a dirty flag: nothing is bound from data, so a rebind just clears the
 * flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_super_peltedor_layout.xml: finds the views of the inflated layout and fills the fields of ItemSuperPeltedorLayoutBinding (the root is the container).
 */
public class ItemSuperPeltedorLayoutBindingImpl extends ItemSuperPeltedorLayoutBinding {

  /**
   * Maps each id to its slot in the bindings array; slot 0 is the root, so the seven ids take
   * slots 1 to 7.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.title_tv, 2);
    sViewsWithIds.put(R.id.host, 3);
    sViewsWithIds.put(R.id.content_layout, 4);
    sViewsWithIds.put(R.id.story_view, 5);
    sViewsWithIds.put(R.id.footer, 6);
    sViewsWithIds.put(R.id.badge, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemSuperPeltedorLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 8 is the array size: the root plus seven views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ItemSuperPeltedorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent constructor's order, and the root in slot 0 goes in as the
    // fourth.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.dornerio.tbapp.libs.utils.NestedScrollableHost) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.appsamurai.peltedor.PeltedorView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]);
    // Clears the layout tag that mapBindings read from the root, then stores this binding on the
    // root so it can be looked up from the view.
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
