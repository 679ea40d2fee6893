/*
 * Gives callers the six views of a mock test "what you get" row as final fields: logo, heading,
 * subheading, drop-down arrow, and the main and sub content layouts. A subclass supplies the views
 * through the protected constructor, which sets up ViewDataBinding before it stores them.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_mock_tests_what_will_you_get.xml that its callers use, as fields (the generated binding ItemMockTestsWhatWillYouGetBindingImpl extends it).
 */
public abstract class ItemMockTestsWhatWillYouGetBinding extends ViewDataBinding {
  public final android.widget.ImageView testLogo;
  public final android.widget.TextView testSubheading;
  public final android.widget.TextView testHeading;
  public final android.view.View dropDownArrow;
  public final android.widget.LinearLayout mainContentLayout;
  public final android.widget.LinearLayout subContentLayout;

  /**
   * dropDownArrow is typed as plain View, so callers reach only View methods on it unless they
   * cast. mainContentLayout and subContentLayout are both LinearLayout, and only argument order
   * keeps them apart.
   */
  protected ItemMockTestsWhatWillYouGetBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.ImageView testLogo,
      android.widget.TextView testSubheading,
      android.widget.TextView testHeading,
      android.view.View dropDownArrow,
      android.widget.LinearLayout mainContentLayout,
      android.widget.LinearLayout subContentLayout) {
    super(bindingComponent, root, localFieldCount);
    this.testLogo = testLogo;
    this.testSubheading = testSubheading;
    this.testHeading = testHeading;
    this.dropDownArrow = dropDownArrow;
    this.mainContentLayout = mainContentLayout;
    this.subContentLayout = subContentLayout;
  }

}
