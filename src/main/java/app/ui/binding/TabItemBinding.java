/*
 * Keeps four views of a tab item as public final fields. The constructor fills them once, in the
 * fields' order, from views a subclass passes in, after handing the binding component, root and
 * observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_tab_with_taq.xml: the views its callers use, with their ids (the generated binding ItemTabWithTaqBinding extends it).
 */
public abstract class TabItemBinding extends ViewDataBinding {
  public final android.widget.TextView sectionTitleTv;
  public final androidx.cardview.widget.CardView taqCountCv;
  public final android.widget.TextView taqCountTv;
  public final android.widget.ImageView optionalSectionCheckBox;

  protected TabItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView sectionTitleTv, androidx.cardview.widget.CardView taqCountCv, android.widget.TextView taqCountTv, android.widget.ImageView optionalSectionCheckBox) {
    super(bindingComponent, root, localFieldCount);
    this.sectionTitleTv = sectionTitleTv;
    this.taqCountCv = taqCountCv;
    this.taqCountTv = taqCountTv;
    this.optionalSectionCheckBox = optionalSectionCheckBox;
  }

}
