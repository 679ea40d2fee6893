package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_fixed_comp_questions.xml: the views its callers use, as fields (the generated binding ItemFixedCompQuestionsBinding2 extends it).
 */
public abstract class ItemFixedCompQuestionsBinding extends ViewDataBinding {
  public final android.widget.ImageView questionIv;

  protected ItemFixedCompQuestionsBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView questionIv) {
    super(bindingComponent, root, localFieldCount);
    this.questionIv = questionIv;
  }
}
