package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_section_instructions.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class SectionInstructionsBinding extends ViewDataBinding {
  public final android.widget.ImageView closeIv;
  public final android.webkit.WebView webView;

  protected SectionInstructionsBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView closeIv, android.webkit.WebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.closeIv = closeIv;
    this.webView = webView;
  }

}
