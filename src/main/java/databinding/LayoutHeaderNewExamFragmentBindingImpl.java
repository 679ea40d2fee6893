/*
 * Binds a header layout with eight child views. mapBindings walks the inflated tree into a
 * nine-slot array, and the private constructor casts slots 1 to 8 into the typed fields in a fixed
 * order. The rebind cycle runs over a single dirty flag that executeBindings simply resets.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The generated binding of layout/layout_header_new_exam_fragment.xml: finds the views of the inflated layout (the root,
 * and the views tagged binding_N) and fills its fields.
 */
public class LayoutHeaderNewExamFragmentBindingImpl extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @NonNull
  public final android.widget.ImageView ivTitle;
  @NonNull
  public final android.widget.TextView secondLabel;
  @NonNull
  public final android.widget.TextView firstLabel;
  @NonNull
  public final com.dornerio.tbapp.customviews.StudentsImgsCircleView studentsView;
  @NonNull
  public final android.widget.LinearLayout clAlertInfo;
  @NonNull
  public final android.webkit.WebView tvAlertTitle;
  @NonNull
  public final android.widget.ImageView firstIcon;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Starts as all ones; the constructor overwrites it with 1 through invalidateAll, and only
   * executeBindings returns it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutHeaderNewExamFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots: index 0 for the root and 1 to 8 for the fields. No id table is passed, so the
    // slots come from the layout's binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, null));
  }

  private LayoutHeaderNewExamFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivTitle = (android.widget.ImageView) bindings[1];
    this.secondLabel = (android.widget.TextView) bindings[2];
    this.firstLabel = (android.widget.TextView) bindings[3];
    this.studentsView = (com.dornerio.tbapp.customviews.StudentsImgsCircleView) bindings[4];
    this.clAlertInfo = (android.widget.LinearLayout) bindings[5];
    // Each cast must match the view at its slot; for example, slot 6 must hold a WebView, or
    // construction fails with a ClassCastException.
    this.tvAlertTitle = (android.webkit.WebView) bindings[6];
    this.firstIcon = (android.widget.ImageView) bindings[7];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[8];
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
    // Zero local fields are tracked, so no change ever needs a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
