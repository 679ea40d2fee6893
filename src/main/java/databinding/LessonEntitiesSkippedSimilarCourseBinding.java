/*
 * Base type for the similar-course row of the skipped entities: it keeps the button, the container
 * FrameLayout and the ivBanner ImageView found in the inflated layout, plus an untyped model that
 * the subclass's setModel stores.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of lesson_entities_skipped_similar_course.xml: the views its callers use, as fields (the generated binding LessonEntitiesSkippedSimilarCourseBindingImpl extends it).
 */
public abstract class LessonEntitiesSkippedSimilarCourseBinding extends ViewDataBinding {
  public final android.widget.Button button;
  public final android.widget.FrameLayout container;
  public final android.widget.ImageView ivBanner;
  /**
   * Typed as Object, so callers of getModel must cast it; it is null until setModel is first
   * called.
   */
  protected Object model;

  protected LessonEntitiesSkippedSimilarCourseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button button, android.widget.FrameLayout container, android.widget.ImageView ivBanner) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.container = container;
    this.ivBanner = ivBanner;
  }

  public Object getModel() {
    return model;
  }

  public abstract void setModel(Object model);
}
