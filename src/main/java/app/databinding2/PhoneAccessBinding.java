/*
 * Concrete binding for a MaterialCardView layout with two TextViews and a MaterialButton, and with
 * no variables or observed fields. The public constructor collects four views through
 * ViewDataBinding.mapBindings using the id table. The private constructor passes the button and
 * texts to CounterBinding, tags the root and requests a first rebind. That rebind, like every
 * later one, only resets the dirty flag.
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

public class PhoneAccessBinding extends CounterBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to slots 1 to 3 of the bindings array; slot 0 is taken by the root card.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView22, 1);
    sViewsWithIds.put(R.id.textView21, 2);
    sViewsWithIds.put(R.id.btnAllowPhoneAccess, 3);
  }
  // views
  @NonNull
  private final MaterialCardView cardView;

  /**
   * All bits are set at first, then reduced to 0x1 by the invalidateAll call in the constructor.
   */
  private long dirtyFlags = -1L;

  public PhoneAccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 4 covers the root card and the three mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds ));
  }
  private PhoneAccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slot 3 (the button), then slot 2 (textView21), then slot 1 (textView22); 0 means no
    // observable fields.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    // Tags the root with this binding so it can later be retrieved from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The lock guards dirtyFlags, which executeBindings also writes under the same monitor.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound to the views, so a rebind only clears the flags.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
