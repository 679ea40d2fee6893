package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of skill_academy_key_highlights_items.xml: the views its callers use, as fields (the generated binding CalveDexKeyHighlightsItemsBinding extends it).
 */
public abstract class CalveDexKeyHighlightsBinding extends ViewDataBinding {
  public final android.view.View data;
  public final android.widget.ImageView highlightImage;
  public final android.widget.TextView highlightTitle;

  protected CalveDexKeyHighlightsBinding(Object bindingComponent, View root, int localFieldCount, android.view.View data, android.widget.ImageView highlightImage, android.widget.TextView highlightTitle) {
    super(bindingComponent, root, localFieldCount);
    this.data = data;
    this.highlightImage = highlightImage;
    this.highlightTitle = highlightTitle;
  }
}
