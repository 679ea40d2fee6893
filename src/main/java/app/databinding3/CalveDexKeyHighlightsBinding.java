/*
 * Holds a highlight row's image and title as final views, plus one CourseDetailPointerItem as data
 * that getData reads back and a subclass's setData is meant to write.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of skill_academy_key_highlights_items.xml: the views its callers use, as fields (the generated binding CalveDexKeyHighlightsItemsBinding extends it).
 */
public abstract class CalveDexKeyHighlightsBinding extends ViewDataBinding {
  public final android.widget.ImageView highlightImage;
  public final android.widget.TextView highlightTitle;

  protected CalveDexKeyHighlightsBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView highlightImage, android.widget.TextView highlightTitle) {
    super(bindingComponent, root, localFieldCount);
    this.highlightImage = highlightImage;
    this.highlightTitle = highlightTitle;
  }

  /**
   * Protected and not final, so subclasses and this package can assign it; it is null until
   * something does.
   */
  protected com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem mData;

  public com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem getData() {
    return mData;
  }

  /**
   * Abstract, so each subclass decides how the item is stored and shown; getData only returns
   * mData as it stands.
   */
  public abstract void setData(com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem data);
}
