package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of what_will_you_get_title_item.xml that its callers use, as fields (the generated binding WhatWillYouGetTitleItemBinding extends it).
 */
public abstract class WhatWillYouGetTitleBinding extends ViewDataBinding {


  protected WhatWillYouGetTitleBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }

}
