/*
 * Base binding that keeps the blog list's RecyclerView and the SwipeRefreshLayout around it. The
 * subclass passes both views after mapping the layout, and they never change afterwards.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of fragment_blog_common.xml that BlogCategoryBindingImpl finds, as fields (the generated binding extends it).
 */
public abstract class BlogCategoryBindingBase extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView blogCommonCategoryArticlesRV;
  /**
   * The refresh container around the list; callers drive the list's pull-to-refresh through this
   * view.
   */
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshCommonContainer;

  protected BlogCategoryBindingBase(Object bindingComponent, View root, int localFieldCount,
      androidx.recyclerview.widget.RecyclerView blogCommonCategoryArticlesRV,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefreshCommonContainer) {
    super(bindingComponent, root, localFieldCount);
    this.blogCommonCategoryArticlesRV = blogCommonCategoryArticlesRV;
    this.pullToRefreshCommonContainer = pullToRefreshCommonContainer;
  }

}
