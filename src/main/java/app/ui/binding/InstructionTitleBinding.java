package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_instructions_test_title_info.xml that its callers use, as fields (the generated binding ItemInstructionsTestTitleInfoBinding extends it).
 */
public abstract class InstructionTitleBinding extends ViewDataBinding {

  public final TextView title;

  public final TextView duration;

  public final TextView maxMarks;

  protected InstructionTitleBinding(Object bindingComponent, View root, int localFieldCount,
      TextView title, TextView duration, TextView maxMarks) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    this.duration = duration;
    this.maxMarks = maxMarks;
  }

}
