/*
 * Holds the WebView of the inflated layout and has no variables or rebinding. Unlike the
 * mapBindings-based bindings, it finds the view with findViewById, so webView is null if the root
 * contains no view with id webView.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of layout/web_description.xml: the course description's web view.
 */
public class WebDescriptionBinding extends ViewDataBinding {
  public final WebView webView;

  public WebDescriptionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    webView = root.findViewById(R.id.webView);
    // Stores this binding on the root view, so a lookup from that view returns it.
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
