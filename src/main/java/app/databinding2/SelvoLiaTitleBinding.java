package app.databinding2;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_courses_title_item: a section title of the purchased course dashboard, with its right line (with or without margin).
 */
public abstract class SelvoLiaTitleBinding extends ViewDataBinding {
  public final TextView courseTitle;

  public final View rightLineMargin;

  public final View rightLineNoMargin;

  protected SelvoLiaTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView courseTitle, View rightLineMargin, View rightLineNoMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseTitle = courseTitle;
    this.rightLineMargin = rightLineMargin;
    this.rightLineNoMargin = rightLineNoMargin;
  }
}
