/*
 * Binds an inflated view tree holding an ImageView and a RecyclerView. The private constructor
 * casts the collected views into the parent's fields, detaches the layout tag and requests a first
 * bind. A single dirty flag records whether a bind is still due. invalidateAll sets it and
 * executeBindings clears it without touching any view.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/certificate_details_container_layout.xml: finds the views of the inflated layout and fills the fields of CertificateDetailsContainerBinding.
 */
public class CertificateDetailsContainerLayoutBinding extends app.databinding3.CertificateDetailsContainerBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 here must match the bindings indexes cast in the constructor; changing one
    // without the other hands the wrong view to a field.
    sViewsWithIds.put(R.id.course_certificate_iv, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CertificateDetailsContainerLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Size 3 covers slots 0 to 2; null stands for no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private CertificateDetailsContainerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
    // Clears the tag set during inflation before setRootTag links this binding to the root, so the
    // binding can later be looked up from the view.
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
      // True from invalidateAll until the scheduled executeBindings has run.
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
