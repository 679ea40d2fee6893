package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_tbskill_unique_feature_horizontal.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding3.TbSkillFeatureBinding.
 */
public class ItemTbskillUniqueFeatureHorizontalBinding extends app.databinding3.TbSkillFeatureBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.featureIv, 1);
    sViewsWithIds.put(R.id.featureContainer, 2);
    sViewsWithIds.put(R.id.numberTv, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTbskillUniqueFeatureHorizontalBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemTbskillUniqueFeatureHorizontalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]);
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
