/*
 * Declares the typed view fields of the sign-up personal details layout. Its constructor receives
 * the already-found views, and a subclass supplies them.
 */
package loginbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_signup_personal_details.xml: the views its callers use, as fields (the generated binding SignUpDetailsBindingImpl extends it).
 */
public abstract class SignUpDetailsBinding extends ViewDataBinding {
  /**
   * These fields are final and are assigned once in the constructor, so they hold the views for
   * the binding's whole life.
   */
  public final android.widget.TextView emailErrorTv;
  public final android.widget.EditText emailIt;
  public final android.widget.TextView nameErrorTv;
  public final android.widget.EditText nameEt;
  public final android.widget.Button submitBtn;

  /**
   * Views arrive in a fixed order (email error, email input, name error, name input, submit), and
   * the subclass must pass them in that same order.
   */
  protected SignUpDetailsBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView emailErrorTv, android.widget.EditText emailIt, android.widget.TextView nameErrorTv, android.widget.EditText nameEt, android.widget.Button submitBtn) {
    super(bindingComponent, root, localFieldCount);
    this.emailErrorTv = emailErrorTv;
    this.emailIt = emailIt;
    this.nameErrorTv = nameErrorTv;
    this.nameEt = nameEt;
    this.submitBtn = submitBtn;
  }
}
