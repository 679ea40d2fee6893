package databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The views of what_will_you_get_title_item.xml that its callers use, as fields (the generated binding WhatWillYouGetTitleItemBinding extends it).
 */
public abstract class WhatWillYouGetTitleBinding extends ViewDataBinding {
  public final android.widget.TextView title;

  protected WhatWillYouGetTitleBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
  }
}
