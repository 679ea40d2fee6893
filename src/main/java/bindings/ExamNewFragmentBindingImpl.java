package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.AppBarBinding;
import app.databinding2.CardWebBinding;
import binding.EmptyStateBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import app.databinding2.AppBarIncludeBinding;
import app.databinding2.FooterIncludeBinding;
import app.databinding2.ToolbarIncludeBinding;

/**
 * The generated binding of layout/exam_new_fragment.xml: finds the views of the inflated layout and fills
 * the fields of AppBarBinding.
 */
public class ExamNewFragmentBindingImpl extends AppBarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.action_button, 3);
    sViewsWithIds.put(R.id.collapsing_toolbar, 4);
    sViewsWithIds.put(R.id.root_layout, 5);
    sViewsWithIds.put(R.id.coordinator_layout, 8);
    sViewsWithIds.put(R.id.divider, 9);
    sViewsWithIds.put(R.id.tab_layout, 12);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ExamNewFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ExamNewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (ImageView) bindings[2]
        , (MaterialButton) bindings[3]
        , (CollapsingToolbarLayout) bindings[4]
        , (ConstraintLayout) bindings[5]
        , (ToolbarIncludeBinding) bindings[6]
        , (AppBarIncludeBinding) bindings[7]
        , (CoordinatorLayout) bindings[8]
        , (View) bindings[9]
        , (CardWebBinding) bindings[10]
        , (EmptyStateBinding) bindings[11]
        , (TabLayout) bindings[12]
        , (FooterIncludeBinding) bindings[13]);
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
