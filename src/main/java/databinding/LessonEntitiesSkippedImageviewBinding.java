/*
 * Base type for the skipped image row: it holds the container FrameLayout and the ImageView found
 * in the inflated layout, plus the StyleableViewModel last passed to the subclass's setModel.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel;

/**
 * The binding of layout lesson_entities_skipped_imageview: an image row of the skipped entities.
 */
public abstract class LessonEntitiesSkippedImageviewBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final ImageView image;

  /**
   * Null until setModel is first called; getModel returns whatever was stored last.
   */
  protected StyleableViewModel model;

  protected LessonEntitiesSkippedImageviewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
  }

  public StyleableViewModel getModel() {
    return model;
  }

  public abstract void setModel(StyleableViewModel model);
}
