package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the content layout that FrameContentBinding includes: the toolbar with its back
 * button and its texts (search field and menu button).
 */
public abstract class ContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ToolbarTextsBinding toolbarTexts;

  protected ContentBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView backButton, ToolbarTextsBinding toolbarTexts) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.toolbarTexts = toolbarTexts;
  }

}
