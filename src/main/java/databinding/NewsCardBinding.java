/*
 * Holds the views of the news card screen as public final fields that callers read directly. A
 * subclass resolves the views from the inflated layout and passes them in the fixed order of the
 * constructor's parameters. The fields are set only at construction.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_news_card.xml: the views its callers use, as fields (the generated binding NewsCardBindingImpl extends it).
 */
public abstract class NewsCardBinding extends ViewDataBinding {
  public final android.widget.Button backButton;
  public final android.widget.TextView dateText;
  public final android.widget.FrameLayout headerContainer;
  public final android.widget.ImageView languageButton;
  public final android.view.View loadingView;
  public final android.widget.Button nextDayButton;
  public final android.widget.Button notesButton;
  public final android.widget.ImageView prevArrow;
  public final android.widget.Button previousDayButton;
  public final android.widget.Button scrollToTopButton;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Typed as the app's own vertical view pager, so the layout must hold that class at this id or
   * the subclass's cast fails.
   */
  public final com.dornerio.tbapp.ca_module.customViews.MyVerticalViewPager viewPager;

  /**
   * Passes localFieldCount to ViewDataBinding, which sizes its table of observed fields by it;
   * NewsCardBindingImpl passes 0. Each view argument is stored as given, so a null from a layout
   * lacking that id ends up in the field.
   */
  protected NewsCardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button backButton, android.widget.TextView dateText, android.widget.FrameLayout headerContainer, android.widget.ImageView languageButton, android.view.View loadingView, android.widget.Button nextDayButton, android.widget.Button notesButton, android.widget.ImageView prevArrow, android.widget.Button previousDayButton, android.widget.Button scrollToTopButton, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, com.dornerio.tbapp.ca_module.customViews.MyVerticalViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.dateText = dateText;
    this.headerContainer = headerContainer;
    this.languageButton = languageButton;
    this.loadingView = loadingView;
    this.nextDayButton = nextDayButton;
    this.notesButton = notesButton;
    this.prevArrow = prevArrow;
    this.previousDayButton = previousDayButton;
    this.scrollToTopButton = scrollToTopButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewPager = viewPager;
  }
}
