package app.search.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of include_loading_text.xml that ProgressLoadingBinding finds, as fields (the generated binding extends it).
 */
public abstract class ProgressLoadingBaseBinding extends ViewDataBinding {
  public final android.widget.TextView searchingText;
  public final android.widget.ProgressBar progressBar;

  protected ProgressLoadingBaseBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView searchingText,
      android.widget.ProgressBar progressBar) {
    super(bindingComponent, root, localFieldCount);
    this.searchingText = searchingText;
    this.progressBar = progressBar;
  }

}
