/*
 * Binds a layout with a FrameLayout root containing one ObservableWebView with id
 * web_view_question. Unlike the sibling bindings it keeps no root field of its own: the root
 * FrameLayout goes to the base class together with the web view and is reached through
 * frameLayout. Nothing is observed, so dirtyFlags only shows whether the rebind requested during
 * construction has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_question.ObservableWebView;
import com.dornerio.tbapp.test.R;

public class WebQuestionBinding
  extends ZentaNoBinding
{
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  private long dirtyFlags;
  
  static {
    viewsWithIds.put(R.id.web_view_question, 1);
  }
  
  public WebQuestionBinding(final DataBindingComponent bindingComponent, final View view) {
    // Two slots: 0 the FrameLayout root, which has no entry in viewsWithIds, and 1 the web view.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, WebQuestionBinding.includes, WebQuestionBinding.viewsWithIds));
  }
  
  private WebQuestionBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
    super(bindingComponent, view, 0, (FrameLayout)array[0], (ObservableWebView)array[1]);
    // Every bit is set only until invalidateAll below replaces it with 1.
    this.dirtyFlags = -1;
    // Clears the root's tag after mapping, reaching the root through the base field because this
    // class stores no copy of it.
    this.frameLayout.setTag(null);
    this.setRootTag(view);
    this.invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1;
    }
    this.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }
  
  @Override
  protected boolean onFieldChange(final int n, final Object o, final int n2) {
    return false;
  }
}
