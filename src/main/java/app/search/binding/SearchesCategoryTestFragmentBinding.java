/*
 * Holds the four views of the category test fragment layout as public fields. A subclass finds
 * these views in the inflated layout and hands them to this constructor. The constructor only
 * stores them and passes the binding component, root and local field count on to ViewDataBinding.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of searches_category_test_fragment.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class SearchesCategoryTestFragmentBinding extends ViewDataBinding {
  public final android.widget.FrameLayout contentContainer;
  public final android.widget.FrameLayout progressBarContainer;
  public final com.google.android.material.tabs.TabLayout tabLayout;
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * The four views arrive already cast, and each is stored exactly as passed, including null.
   */
  protected SearchesCategoryTestFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout contentContainer, android.widget.FrameLayout progressBarContainer, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.contentContainer = contentContainer;
    this.progressBarContainer = progressBarContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

}
