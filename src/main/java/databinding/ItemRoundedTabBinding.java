package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_rounded_tab.xml: the tab strip (in its card) and the pager under it (the
 * generated binding app.databinding.ItemRoundedTabBindingImpl extends it).
 */
public abstract class ItemRoundedTabBinding extends ViewDataBinding {
  public final View tabCard;
  public final com.google.android.material.tabs.TabLayout studyPlanTl;
  public final androidx.viewpager2.widget.ViewPager2 viewpager;

  protected ItemRoundedTabBinding(Object bindingComponent, View root, int localFieldCount, View tabCard, com.google.android.material.tabs.TabLayout studyPlanTl, androidx.viewpager2.widget.ViewPager2 viewpager) {
    super(bindingComponent, root, localFieldCount);
    this.tabCard = tabCard;
    this.studyPlanTl = studyPlanTl;
    this.viewpager = viewpager;
  }
}
