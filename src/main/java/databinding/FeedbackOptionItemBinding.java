/*
 * Holds the single check box of a feedback option row and offers a static inflate that builds this
 * binding from the layout resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of feedback_option_item.xml: the option's check box (the generated binding FeedbackOptionItemBindingImpl extends it).
 */
public abstract class FeedbackOptionItemBinding extends ViewDataBinding {
  public final android.widget.CheckBox optionCheckBox;

  protected FeedbackOptionItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.CheckBox optionCheckBox) {
    super(bindingComponent, root, localFieldCount);
    this.optionCheckBox = optionCheckBox;
  }

  /**
   * Inflates R.layout.feedback_option_item through the default binding component; with
   * attachToRoot false, the new view is not added to root.
   */
  public static FeedbackOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FeedbackOptionItemBinding>inflateInternal(inflater, R.layout.feedback_option_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
