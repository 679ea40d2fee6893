package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of request_new_exam_search_subtitle_item.xml that its callers use, as fields (the generated binding RequestNewExamSearchSubtitleItemBinding extends it).
 */
public abstract class RequestSearchSubtitleItemBinding extends ViewDataBinding {
  public final android.widget.TextView notFoundTextView;
  public final android.widget.TextView requestNewExamButton;

  protected RequestSearchSubtitleItemBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView notFoundTextView,
      android.widget.TextView requestNewExamButton) {
    super(bindingComponent, root, localFieldCount);
    this.notFoundTextView = notFoundTextView;
    this.requestNewExamButton = requestNewExamButton;
  }

}
