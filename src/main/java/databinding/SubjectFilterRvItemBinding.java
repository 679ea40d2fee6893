/*
 * Holds the row layout and name text of a subject-filter list item as final fields. They are
 * filled once when SubjectFilterRvItemBindingImpl maps the inflated layout and calls the protected
 * constructor.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout subject_filter_rv_item: a subject row of the subject filter.
 */
public abstract class SubjectFilterRvItemBinding extends ViewDataBinding {
  public final LinearLayout subjectItemLayout;

  public final TextView subjectNameTv;

  protected SubjectFilterRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout subjectItemLayout, TextView subjectNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectItemLayout = subjectItemLayout;
    this.subjectNameTv = subjectNameTv;
  }
}
