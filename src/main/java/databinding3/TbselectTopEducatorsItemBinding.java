package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/tbselect_top_educators_item.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.CardLayoutBinding.
 */
public class TbselectTopEducatorsItemBinding extends app.databinding2.CardLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.firstCard, 1);
    sViewsWithIds.put(R.id.secondCard, 2);
    sViewsWithIds.put(R.id.thirdCard, 3);
    sViewsWithIds.put(R.id.headerLayout, 4);
    sViewsWithIds.put(R.id.firstLabel, 5);
    sViewsWithIds.put(R.id.secondLabel, 6);
    sViewsWithIds.put(R.id.thirdLabel, 7);
    sViewsWithIds.put(R.id.fourthLabel, 8);
    sViewsWithIds.put(R.id.firstMaterialCard, 9);
    sViewsWithIds.put(R.id.secondMaterialCard, 10);
    sViewsWithIds.put(R.id.firstLayout, 11);
    sViewsWithIds.put(R.id.secondLayout, 12);
    sViewsWithIds.put(R.id.fourthCard, 13);
    sViewsWithIds.put(R.id.fifthCard, 14);
    sViewsWithIds.put(R.id.sixthCard, 15);
    sViewsWithIds.put(R.id.footerLayout, 16);
    sViewsWithIds.put(R.id.fifthLabel, 17);
    sViewsWithIds.put(R.id.sixthLabel, 18);
    sViewsWithIds.put(R.id.seventhLabel, 19);
    sViewsWithIds.put(R.id.eighthLabel, 20);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public TbselectTopEducatorsItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private TbselectTopEducatorsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.google.android.material.card.MaterialCardView) bindings[9]
        , (com.google.android.material.card.MaterialCardView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.cardview.widget.CardView) bindings[13]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (androidx.cardview.widget.CardView) bindings[15]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]);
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
