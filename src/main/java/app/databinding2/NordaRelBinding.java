/*
 * Binds a screen made of a root ConstraintLayout, an include9 view, a RecyclerView and an included
 * toolbar_exam_videos layout whose ToolbarElraTraBinding becomes innerBinding. It differs from the
 * plain bindings because it must keep the included binding in step. invalidateAll,
 * hasPendingBindings and executeBindings each pass on to innerBinding, and changes to the included
 * binding reach this one through onFieldChange. The order is map, construct, contain the child,
 * tag the root, then invalidate.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class NordaRelBinding extends RecyclerInnerBinding {
  private static final IncludedLayouts includes;
  static {
    // Sized to the four slots. Index 0 means the include sits directly under the root, and the
    // binding for toolbar_exam_videos goes into slot 2.
    includes = new ViewDataBinding.IncludedLayouts(4);
    includes.setIncludes(0, 
    new String[] { "toolbar_exam_videos" }, 
    new int[] { 2 }, 
    new int[] { R.layout.toolbar_exam_videos });
  }

  private static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.include9, 1);
    // Slot 2 is missing here because the include fills it, so the map and the include together
    // cover slots 1 to 3.
    viewIdMap.put(R.id.explore_exams_rv, 3);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // bit 0: included toolbar changed, bit 1: initial full bind
  private long mDirtyFlags = -1L;

  public NordaRelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }
  private NordaRelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves field id 0 for the included binding, which onFieldChange
    // routes to onChangeInnerBinding.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.view.View) bindings[1]
        , (ToolbarElraTraBinding) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers innerBinding as a child of this binding before the first invalidateAll reaches it.
    setContainedBinding(this.innerBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 1, the full-bind bit named in the flag comment, rather than 1 as the plain
        // bindings do.
        mDirtyFlags = 0x2L;
    }
    innerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar also counts as pending for this binding.
    if (innerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInnerBinding((ToolbarElraTraBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInnerBinding(ToolbarElraTraBinding InnerBinding, int fieldId) {
    // Only the innerBinding field id sets bit 0; any other id returns false and leaves the flags
    // alone.
    if (fieldId == app.valtara.BindingIds.innerBinding) {
      synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the included binding's pending work in the same pass, after this binding's own flags
    // are cleared.
    ViewDataBinding.executeBindingsOn(innerBinding);
  }
}
