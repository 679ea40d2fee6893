/*
 * Binds the practice drawer layout to PracticeRevampDrawerBinding: mapBindings collects the root
 * and seven id views, and the private constructor casts them in the superclass's parameter order.
 * The dirty flags only mark whether the scheduled rebind has run, since the layout declares no
 * variables.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.PracticeRevampDrawerBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/practice_revamp_drawer_fragment.xml: finds the views of the inflated layout and fills
 * the fields of PracticeRevampDrawerBinding.
 */
public class PracticeRevampDrawerFragmentBindingImpl extends PracticeRevampDrawerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 7 follow the constructor's argument order; changing a number here without
    // changing the matching cast below hands a view to the wrong field or throws.
    sViewsWithIds.put(R.id.analysis_card, 1);
    sViewsWithIds.put(R.id.analysis_title, 2);
    sViewsWithIds.put(R.id.filter_card, 3);
    sViewsWithIds.put(R.id.filter_rv, 4);
    sViewsWithIds.put(R.id.filter_title, 5);
    sViewsWithIds.put(R.id.no_questions, 6);
    sViewsWithIds.put(R.id.questions_rv, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PracticeRevampDrawerFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Length 8: the root at slot 0 plus the seven slots above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private PracticeRevampDrawerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // no_questions is taken as a plain View, so its layout element may be any view class; the
    // other casts throw if the inflated view is not of that type.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.card.MaterialCardView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]);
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
