package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of test_pass_notice_item.xml that its callers use, as fields (the generated binding TestPassNoticeItemBindingImpl extends it).
 */
public abstract class TestPassNoticeItemBinding extends ViewDataBinding {
  public final android.widget.TextView noticeTv;
  public final android.widget.TextView ctaTv;

  protected TestPassNoticeItemBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView noticeTv, android.widget.TextView ctaTv) {
    super(bindingComponent, root, localFieldCount);
    this.noticeTv = noticeTv;
    this.ctaTv = ctaTv;
  }

}
