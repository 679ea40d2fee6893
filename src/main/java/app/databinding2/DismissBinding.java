/*
 * Concrete binding for a layout with a root ConstraintLayout, two TextViews and a Button, and with
 * no bound variables. The public constructor has ViewDataBinding.mapBindings collect four views
 * into an array indexed by the id table. The private constructor hands the button and texts to
 * DismissBaseBinding, tags the root and marks the binding dirty. Each rebind only clears the dirty
 * flag, because there is nothing to write to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class DismissBinding extends DismissBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots 1 to 3; slot 0 is the root layout, which has no entry.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView30, 1);
    sViewsWithIds.put(R.id.textView32, 2);
    sViewsWithIds.put(R.id.dismiss_bt, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, and invalidateAll in the constructor narrows it to 0x1.
   */
  private long dirtyFlags = -1L;

  public DismissBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 sizes the array: the root plus the three ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds ));
  }
  private DismissBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slots 3, 1 and 2 (the button, textView30 and textView32), and 0 because no observable
    // fields are tracked.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding as the root view's tag, so the binding can later be found from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means a rebind is still pending, which holds from construction until
        // executeBindings runs.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No layout variables exist, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flags; no expressions are applied.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
