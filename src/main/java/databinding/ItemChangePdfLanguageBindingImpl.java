/*
 * Binds an inflated item_change_pdf_language view. mapBindings places the five views named in
 * sViewsWithIds into slots 1 to 5 of a six-slot array, and the private constructor copies them
 * into this class's own public final fields. It then tags the root with this binding and calls
 * invalidateAll, so a rebind is scheduled. executeBindings has no expressions to evaluate and only
 * clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_change_pdf_language.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemChangePdfLanguageBindingImpl extends ViewDataBinding {
  public final android.widget.TextView changeLanguageDescText;
  public final android.widget.TextView downloadPdfText;
  public final android.widget.TextView selectPdfLanguageText;
  public final androidx.recyclerview.widget.RecyclerView languagesRecyclerView;
  /**
   * Typed as a plain View, so the cast in the constructor succeeds whatever view class backs
   * download_pdf_btn, but callers get only View methods without a further cast.
   */
  public final android.view.View downloadPdfBtn;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each number is the array slot that mapBindings fills. Slot 0 is left for the root, which is
    // why 6 is passed as the array size.
    sViewsWithIds.put(R.id.change_language_desc_text, 1);
    sViewsWithIds.put(R.id.download_pdf_text, 2);
    sViewsWithIds.put(R.id.select_pdf_language_text, 3);
    sViewsWithIds.put(R.id.languages_recycler_view, 4);
    sViewsWithIds.put(R.id.download_pdf_btn, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemChangePdfLanguageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemChangePdfLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // A slot stays null if the tree holds no view with that id. A view of a different class makes
    // the cast throw ClassCastException during construction.
    this.changeLanguageDescText = (android.widget.TextView) bindings[1];
    this.downloadPdfText = (android.widget.TextView) bindings[2];
    this.selectPdfLanguageText = (android.widget.TextView) bindings[3];
    this.languagesRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
    this.downloadPdfBtn = (android.view.View) bindings[5];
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
