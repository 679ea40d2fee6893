/*
 * Gives callers the pass page heading's views as final fields, which a subclass fills once through
 * the constructor. The active users row arrives as a nested PassPageActiveUsersBinding rather than
 * as a view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of item_pass_page_heading.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class PassPageHeadingBinding extends ViewDataBinding {
  /**
   * This is a nested binding, not a view, so its text and student pictures are reached as
   * activePassUser.passText and activePassUser.students.
   */
  public final PassPageActiveUsersBinding activePassUser;
  public final android.widget.TextView examCounts;
  public final android.widget.TextView mockTestCount;
  public final android.widget.TextView pypCount;
  public final android.widget.TextView titleHeadingTv;
  public final android.widget.Button upgradeButton;

  /**
   * Fields are assigned in parameter order after the base class takes the component, the root and
   * the count of observed local fields.
   */
  protected PassPageHeadingBinding(Object bindingComponent, View root, int localFieldCount, PassPageActiveUsersBinding activePassUser, android.widget.TextView examCounts, android.widget.TextView mockTestCount, android.widget.TextView pypCount, android.widget.TextView titleHeadingTv, android.widget.Button upgradeButton) {
    super(bindingComponent, root, localFieldCount);
    this.activePassUser = activePassUser;
    this.examCounts = examCounts;
    this.mockTestCount = mockTestCount;
    this.pypCount = pypCount;
    this.titleHeadingTv = titleHeadingTv;
    this.upgradeButton = upgradeButton;
  }

}
