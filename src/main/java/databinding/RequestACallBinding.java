/*
 * Holds references to nine views of the request-a-call screen. A subclass finds the views and
 * hands them to the protected constructor, which stores each one unchanged in a public final
 * field. No lookup, binding or dirty tracking happens here; those belong to the subclass and to
 * ViewDataBinding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of request_a_call_2_fragment.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class RequestACallBinding extends ViewDataBinding {
  public final android.view.View btnClose;
  public final android.view.View btnSubmit;
  /**
   * Typed as TextView, so callers reach only TextView methods on it unless they cast.
   */
  public final android.widget.TextView etMobileNumber;
  public final android.view.View ivBack;
  public final android.widget.ImageView ivTestIcon;
  public final android.widget.FrameLayout testContainer;
  public final android.widget.TextView tvCourseName;
  public final android.widget.TextView tvHelpText;
  public final android.view.View tvHideKeyboard;

  /**
   * Arguments are stored as given: a null argument leaves that field null for the binding's whole
   * life, because the fields are final.
   */
  protected RequestACallBinding(Object bindingComponent, View root, int localFieldCount, android.view.View btnClose, android.view.View btnSubmit, android.widget.TextView etMobileNumber, android.view.View ivBack, android.widget.ImageView ivTestIcon, android.widget.FrameLayout testContainer, android.widget.TextView tvCourseName, android.widget.TextView tvHelpText, android.view.View tvHideKeyboard) {
    super(bindingComponent, root, localFieldCount);
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.etMobileNumber = etMobileNumber;
    this.ivBack = ivBack;
    this.ivTestIcon = ivTestIcon;
    this.testContainer = testContainer;
    this.tvCourseName = tvCourseName;
    this.tvHelpText = tvHelpText;
    this.tvHideKeyboard = tvHideKeyboard;
  }

}
