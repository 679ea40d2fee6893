/*
 * Binds an inflated item_choose_language_pdf row to ItemChooseLanguagePdfBinding. mapBindings puts
 * four views into slots 1 to 4 of a five-slot array. The private constructor casts them to a
 * TextView, ImageView, MaterialCardView and CheckBox and passes them to the superclass. It then
 * tags the root with the binding and calls invalidateAll. executeBindings binds nothing and only
 * clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_choose_language_pdf.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.ItemChooseLanguagePdfBinding.
 */
public class ItemChooseLanguagePdfBindingImpl extends app.databinding2.ItemChooseLanguagePdfBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // languageText goes to slot 1, selectLangIv to 2, card to 3 and radio to 4. Slot 0 is the
    // root, so the array size is 5.
    sViewsWithIds.put(R.id.languageText, 1);
    sViewsWithIds.put(R.id.selectLangIv, 2);
    sViewsWithIds.put(R.id.card, 3);
    sViewsWithIds.put(R.id.radio, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemChooseLanguagePdfBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemChooseLanguagePdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // These casts fix the view classes the layout must use for each id. For example, the view with
    // id radio must be a CheckBox or a subclass, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.google.android.material.card.MaterialCardView) bindings[3]
        , (android.widget.CheckBox) bindings[4]);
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
