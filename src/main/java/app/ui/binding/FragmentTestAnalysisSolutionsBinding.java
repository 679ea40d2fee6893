/*
 * Binds the analysis solutions screen, whose root view is the DrawerLayout itself, so the drawer
 * field is read from index 0 of the array mapBindings builds. The nav drawer container, tabs,
 * toolbar view and pager are found by the ids in the static table, at indices 1 to 4. The toolbar
 * binding is made by calling IncludeSolutionsToolbarBinding.bind on the found view, not through an
 * include table. It is therefore not registered with setContainedBinding, and this class's
 * invalidateAll and executeBindings do not reach it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_test_analysis_solutions.xml: finds the views of the inflated layout and fills
 * its fields (the analysis screen's drawer, tabs, pager and toolbar).
 */
public class FragmentTestAnalysisSolutionsBinding extends ViewDataBinding {
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
  public final android.widget.FrameLayout navDrawerContainer;
  public final com.google.android.material.tabs.TabLayout tabLayout;
  public final IncludeSolutionsToolbarBinding toolbar;
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nav_drawer_container, 1);
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentTestAnalysisSolutionsBinding(DataBindingComponent bindingComponent, View root) {
    // 5 covers the root at 0 and the four ids at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentTestAnalysisSolutionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The cast requires the layout's root to be a DrawerLayout; any other root type throws
    // ClassCastException here.
    this.drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) bindings[0];
    this.navDrawerContainer = (android.widget.FrameLayout) bindings[1];
    this.tabLayout = (com.google.android.material.tabs.TabLayout) bindings[2];
    this.toolbar = IncludeSolutionsToolbarBinding.bind((View) bindings[3]);
    this.viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[4];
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
