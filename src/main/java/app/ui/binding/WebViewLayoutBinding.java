/*
 * Abstract binding base exposing a WebView and two included bindings, an EmptyStateBinding and a
 * WebContentBinding, each set once by the subclass constructor. The included layouts' views are
 * reached through those binding objects rather than through View fields here.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import binding.EmptyStateBinding;

public abstract class WebViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  @NonNull
  public final EmptyStateBinding includedLayout;

  @NonNull
  public final WebContentBinding includedItem;

  protected WebViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView, EmptyStateBinding includedLayout, WebContentBinding includedItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.includedLayout = includedLayout;
    this.includedItem = includedItem;
  }
}
