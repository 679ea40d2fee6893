/*
 * Exposes the views of one test pass layout as final fields, so callers reach them without
 * lookups. The protected constructor receives every view from a subclass, passes the binding
 * component, root view and local field count straight to ViewDataBinding, and assigns each field
 * once. The views fall into groups: an included card with its own binding, three benefit rows, the
 * course's logo and title, an expected salary block, and the program's duration and level.
 */
package paymentbindings;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The views of test_pass_starts_from_item.xml that its callers use, as fields (the generated binding TestPassStartsFromItemBinding extends it).
 */
public abstract class TestPassStartsFromBinding extends ViewDataBinding {
  /**
   * The included card's own binding; its inner views are reached through this field rather than
   * directly.
   */
  public final l70.IncludeTestPassStartsFromCardBinding testPassStartsFromCard;
  /**
   * The three benefit rows each pair an icon with a text, numbered 1 to 3 in the field names.
   */
  public final android.widget.ImageView benefits1Iv;
  public final android.widget.TextView benefits1Tv;
  public final android.widget.ImageView benefits2Iv;
  public final android.widget.TextView benefits2Tv;
  public final android.widget.ImageView benefits3Iv;
  public final android.widget.TextView benefits3Tv;
  public final android.widget.ImageView courseLogoIV;
  public final android.widget.TextView courseTitleTv;
  /**
   * A plain View, not a TextView, that sets off the expected salary block.
   */
  public final android.view.View expectedSalaryDivider;
  public final android.widget.TextView expectedSalaryTitle;
  public final android.widget.TextView expectedSalaryTv;
  public final android.widget.TextView programDurationTv;
  public final android.widget.ImageView programLevelIv;
  public final android.widget.TextView programLevelTv;

  /**
   * Protected, so only a subclass can build it; views must be passed in the declared order,
   * because many share a type and a swap would still compile.
   */
  protected TestPassStartsFromBinding(Object bindingComponent, View root, int localFieldCount, l70.IncludeTestPassStartsFromCardBinding testPassStartsFromCard, android.widget.ImageView benefits1Iv, android.widget.TextView benefits1Tv, android.widget.ImageView benefits2Iv, android.widget.TextView benefits2Tv, android.widget.ImageView benefits3Iv, android.widget.TextView benefits3Tv, android.widget.ImageView courseLogoIV, android.widget.TextView courseTitleTv, android.view.View expectedSalaryDivider, android.widget.TextView expectedSalaryTitle, android.widget.TextView expectedSalaryTv, android.widget.TextView programDurationTv, android.widget.ImageView programLevelIv, android.widget.TextView programLevelTv) {
    super(bindingComponent, root, localFieldCount);
    this.testPassStartsFromCard = testPassStartsFromCard;
    this.benefits1Iv = benefits1Iv;
    this.benefits1Tv = benefits1Tv;
    this.benefits2Iv = benefits2Iv;
    this.benefits2Tv = benefits2Tv;
    this.benefits3Iv = benefits3Iv;
    this.benefits3Tv = benefits3Tv;
    this.courseLogoIV = courseLogoIV;
    this.courseTitleTv = courseTitleTv;
    this.expectedSalaryDivider = expectedSalaryDivider;
    this.expectedSalaryTitle = expectedSalaryTitle;
    this.expectedSalaryTv = expectedSalaryTv;
    this.programDurationTv = programDurationTv;
    this.programLevelIv = programLevelIv;
    this.programLevelTv = programLevelTv;
  }
}
