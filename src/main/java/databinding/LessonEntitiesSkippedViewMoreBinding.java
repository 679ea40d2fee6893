package databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout lesson_entities_skipped_view_more: the view-more row of the skipped entities.
 */
public abstract class LessonEntitiesSkippedViewMoreBinding extends ViewDataBinding {
  protected LessonEntitiesSkippedViewMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
