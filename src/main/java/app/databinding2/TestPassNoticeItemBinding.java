package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of test_pass_notice_item.xml that its callers use, as fields (the generated binding TestPassNoticeItemBindingImpl extends it).
 */
public abstract class TestPassNoticeItemBinding extends ViewDataBinding {


  protected TestPassNoticeItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }

}
