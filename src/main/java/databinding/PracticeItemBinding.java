package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of practice_item.xml that its callers use, as fields (the generated binding PracticeItemBindingImpl extends it).
 */
public abstract class PracticeItemBinding extends ViewDataBinding {
  public final ImageView practiceCourseIv;
  public final TextView examName;

  protected PracticeItemBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView practiceCourseIv, TextView examName) {
    super(bindingComponent, root, localFieldCount);
    this.practiceCourseIv = practiceCourseIv;
    this.examName = examName;
  }

}
