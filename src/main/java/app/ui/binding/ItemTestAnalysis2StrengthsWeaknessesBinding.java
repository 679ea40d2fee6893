/*
 * Binds item_test_analysis2_strengths_weaknesses and exposes three TextViews, strongTab,
 * averageTab and weakTab, plus the chaptersRv RecyclerView as public final fields. The id map puts
 * these views in slots 1 to 4, mapBindings fills a five-slot array, and the private constructor
 * copies each slot into its field. After that it tags the root and requests a rebind that only
 * clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_test_analysis2_strengths_weaknesses.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemTestAnalysis2StrengthsWeaknessesBinding extends ViewDataBinding {
  /**
   * The three tab views and the RecyclerView are assigned once in the constructor. Nothing in this
   * class writes to them afterwards.
   */
  public final android.widget.TextView strongTab;
  public final android.widget.TextView averageTab;
  public final android.widget.TextView weakTab;
  public final androidx.recyclerview.widget.RecyclerView chaptersRv;


  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.strong_tab, 1);
    sViewsWithIds.put(R.id.average_tab, 2);
    sViewsWithIds.put(R.id.weak_tab, 3);
    sViewsWithIds.put(R.id.chapters_rv, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * The slot count 5 is the root plus the four ids in sViewsWithIds. Adding an id without raising
   * this count would put its slot outside the array.
   */
  public ItemTestAnalysis2StrengthsWeaknessesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  /**
   * Slot 4 is chapters_rv, so it is the only slot cast to RecyclerView. Slots 1 to 3 are cast to
   * TextView.
   */
  private ItemTestAnalysis2StrengthsWeaknessesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.strongTab = (android.widget.TextView) bindings[1];
    this.averageTab = (android.widget.TextView) bindings[2];
    this.weakTab = (android.widget.TextView) bindings[3];
    this.chaptersRv = (androidx.recyclerview.widget.RecyclerView) bindings[4];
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
   * There is no expression to evaluate, so the dirty flag is cleared without touching any of the
   * four views.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
