/*
 * Gives callers the same five views as ItemWhatsIncludeSubContentBinding, with matching names and
 * types, for the mock test content layout. A subclass stores them once through the constructor
 * after ViewDataBinding is set up.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of layout_mock_test_what_will_you_get_content.xml that its callers use, as fields (the generated binding LayoutMockTestWhatWillYouGetContentBindingImpl extends it).
 */
public abstract class LayoutMockTestWhatWillYouGetContentBinding extends ViewDataBinding {
  public final android.widget.ImageView contentLogo;
  public final android.widget.TextView whatsIncludeTv;
  public final android.widget.ImageView subContentLogo;
  public final android.widget.TextView dropDownText;
  public final android.widget.ImageView logo;

  /**
   * The three ImageViews (contentLogo, subContentLogo, logo) and the two TextViews
   * (whatsIncludeTv, dropDownText) are matched to their fields by position only.
   */
  protected LayoutMockTestWhatWillYouGetContentBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.ImageView contentLogo,
      android.widget.TextView whatsIncludeTv,
      android.widget.ImageView subContentLogo,
      android.widget.TextView dropDownText,
      android.widget.ImageView logo) {
    super(bindingComponent, root, localFieldCount);
    this.contentLogo = contentLogo;
    this.whatsIncludeTv = whatsIncludeTv;
    this.subContentLogo = subContentLogo;
    this.dropDownText = dropDownText;
    this.logo = logo;
  }

}
