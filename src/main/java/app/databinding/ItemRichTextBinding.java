/*
 * Shows a view model's rich text as HTML in the richTextWebView of an inflated item_rich_text
 * layout. setViewModel and invalidateAll set the dirty flag and request a rebind. The framework
 * then calls executeBindings, which clears the flag, reads the text and loads it through
 * DimensionUtils.toHtml. Setting a new view model therefore reloads the whole page.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.basecourse.ui.WebViewItemViewModel;
import app.ui.util.DimensionUtils;
import com.dornerio.tbapp.R;

/**
 * The binding of layout/item_rich_text.xml: its web view shows the view model's rich text as HTML.
 */
public class ItemRichTextBinding extends ViewDataBinding {
  public final WebView richTextWebView;
  private WebViewItemViewModel viewModel;
  private boolean dirty = true;

  public ItemRichTextBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Looked up directly by id rather than through mapBindings; findViewById gives null if the
    // layout has no view with that id.
    richTextWebView = root.findViewById(R.id.richTextWebView);
    setRootTag(root);
  }

  public WebViewItemViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(WebViewItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // With no view model, null is passed on to DimensionUtils.toHtml.
    String richText = viewModel == null ? null : viewModel.getRichText();
    richTextWebView.loadDataWithBaseURL("",
        DimensionUtils.toHtml(richTextWebView.getContext(), richText), "text/html", "utf-8", null);
  }
}
