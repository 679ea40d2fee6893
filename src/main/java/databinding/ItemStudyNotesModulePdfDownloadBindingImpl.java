/*
 * Wraps an inflated row in an ItemPdfBinding, handing its base class five views found by id. These
 * are an ImageView, two TextViews, then two more ImageViews, in the order of their indexes 1 to 5.
 * No variables are bound; the only runtime state is mDirtyFlags, which invalidateAll sets and
 * executeBindings clears, so hasPendingBindings turns false once a rebind has run.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.ItemPdfBinding;

/**
 * The generated binding of layout/item_study_notes_module_pdf_download.xml: finds its views by id.
 */
public class ItemStudyNotesModulePdfDownloadBindingImpl extends ItemPdfBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.R.id.pdf_icon, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.name_text, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.notes_unavailable_text, 3);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.lock_icon, 4);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.download_icon, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemStudyNotesModulePdfDownloadBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemStudyNotesModulePdfDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the id map: index 1 is pdf_icon, 2 name_text, 3 notes_unavailable_text, 4
    // lock_icon and 5 download_icon. A view of another type under one of these ids would throw
    // ClassCastException here.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5]);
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
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
