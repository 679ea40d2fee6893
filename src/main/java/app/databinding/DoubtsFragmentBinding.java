/*
 * Declares the views of the doubts fragment layout, plus the binding of one included layout, as
 * final public fields. The constructor copies each argument into its field once, so the fields
 * cannot be reassigned afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of doubts_fragment.xml: the views its callers use, as fields (the generated binding DoubtsFragmentBindingImpl extends it).
 */
public abstract class DoubtsFragmentBinding extends ViewDataBinding {
  public final android.widget.ImageView filterButton;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  public final com.google.android.material.tabs.TabLayout tabLayout;
  /**
   * Holds the binding object of an included layout rather than a view, so that layout's views are
   * reached through this object.
   */
  public final doubtbinding.AskYourDoubtLayoutBinding userLayoutInclude;
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * The arguments must come in the same order as the fields. The subclass casts each one from its
   * bindings array before calling this constructor.
   */
  protected DoubtsFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView filterButton, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, com.google.android.material.tabs.TabLayout tabLayout, doubtbinding.AskYourDoubtLayoutBinding userLayoutInclude, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.filterButton = filterButton;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.userLayoutInclude = userLayoutInclude;
    this.viewPager = viewPager;
  }
}
