/*
 * Binds a drawer row that holds a theme switch. mapBindings fills slots 1 to 4 from the id table
 * and slot 0 with the root, and the private constructor casts them and passes icon, root, switch,
 * title and subtitle to the superclass in that order. No variables are declared, so a rebind only
 * clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/nav_drawer_item_theme.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.ThemeDrawerItemBinding.
 */
public class NavDrawerItemThemeBindingImpl extends app.databinding2.ThemeDrawerItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each binding class numbers its ids independently: nav_item_title is slot 3 here but slot 2
    // in the plain drawer item, so the slots are not interchangeable between the two.
    sViewsWithIds.put(R.id.nav_item_icon, 1);
    sViewsWithIds.put(R.id.nav_item_switch, 2);
    sViewsWithIds.put(R.id.nav_item_title, 3);
    sViewsWithIds.put(R.id.nav_item_subtitle, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public NavDrawerItemThemeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private NavDrawerItemThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in slot 0 is cast to RelativeLayout and the view in slot 2 to Switch; a layout with
    // other classes there fails with a ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.Switch) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]);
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
