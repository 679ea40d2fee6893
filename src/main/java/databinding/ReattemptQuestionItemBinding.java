package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of reattempt_question_item.xml: one question of the reattempt list: number by status, text, bookmark (the generated binding extends it).
 */
public abstract class ReattemptQuestionItemBinding extends ViewDataBinding {
  public final android.widget.TextView questionNumberTv;
  public final android.widget.TextView questionTv;
  public final android.widget.ImageView bookmarkIv;

  protected ReattemptQuestionItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView questionNumberTv, android.widget.TextView questionTv, android.widget.ImageView bookmarkIv) {
    super(bindingComponent, root, localFieldCount);
    this.questionNumberTv = questionNumberTv;
    this.questionTv = questionTv;
    this.bookmarkIv = bookmarkIv;
  }
}
