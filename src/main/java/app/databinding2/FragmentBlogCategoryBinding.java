package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_blog_category.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class FragmentBlogCategoryBinding extends ViewDataBinding {
  public final android.widget.LinearLayout blogCategoryLl;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer;

  protected FragmentBlogCategoryBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout blogCategoryLl, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer) {
    super(bindingComponent, root, localFieldCount);
    this.blogCategoryLl = blogCategoryLl;
    this.swipeContainer = swipeContainer;
  }

}
