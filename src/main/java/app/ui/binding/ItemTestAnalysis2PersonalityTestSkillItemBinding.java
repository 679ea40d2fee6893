/*
 * Binds item_test_analysis2_personality_test_skill_item and exposes the skill's title, tag and
 * description TextViews as public final fields. mapBindings places the three views in slots 1 to 3
 * of a four-slot array, and the private constructor copies them into the fields before tagging the
 * root. The binding has no variables, so executeBindings only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_test_analysis2_personality_test_skill_item.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemTestAnalysis2PersonalityTestSkillItemBinding extends ViewDataBinding {
  /**
   * The fields are filled from bindings[1], bindings[2] and bindings[3], in the same order as the
   * id map below.
   */
  public final android.widget.TextView skillTitle;
  public final android.widget.TextView skillTag;
  public final android.widget.TextView skillDescription;


  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.skill_title, 1);
    sViewsWithIds.put(R.id.skill_tag, 2);
    sViewsWithIds.put(R.id.skill_description, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Four slots: the root at 0 and skill_title, skill_tag and skill_description at 1, 2 and 3.
   */
  public ItemTestAnalysis2PersonalityTestSkillItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  /**
   * Every cast is to TextView, so a view of another type under one of these ids fails here with
   * ClassCastException.
   */
  private ItemTestAnalysis2PersonalityTestSkillItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.skillTitle = (android.widget.TextView) bindings[1];
    this.skillTag = (android.widget.TextView) bindings[2];
    this.skillDescription = (android.widget.TextView) bindings[3];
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

  /**
   * Clearing to 0 is what makes hasPendingBindings return false afterwards.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
