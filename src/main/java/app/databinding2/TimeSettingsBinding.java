/*
 * Concrete binding for a MaterialCardView layout with two TextViews and a MaterialButton. It has
 * no variables and observes no fields. ViewDataBinding.mapBindings gathers the four views into an
 * array by id, and the private constructor passes the button and texts to ActionBaseBinding. It
 * then tags the root and marks the binding dirty. Running the bindings only resets that flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

public class TimeSettingsBinding extends ActionBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns the three ids to slots 1 to 3; the root card fills slot 0 without an entry.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView22, 1);
    sViewsWithIds.put(R.id.textView21, 2);
    sViewsWithIds.put(R.id.btnGotoTimeSettings, 3);
  }
  // views
  @NonNull
  private final MaterialCardView cardView;

  /**
   * Begins fully set, and the constructor's invalidateAll lowers it to the single bit 0x1.
   */
  private long dirtyFlags = -1L;

  public TimeSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root card and the three ids listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds ));
  }
  private TimeSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order given to the superclass is slot 3, the button, then slot 2 (textView21), then slot 1
    // (textView22); no observable fields are tracked.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    // Makes the binding retrievable later from the root view's tag.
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
        // Nonzero from construction until the first executeBindings call clears it.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so all ids are rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the entire rebind, since no expression writes to any view.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
