/*
 * Holds the views of a mobile-number form as final fields set once by the subclass constructor: a
 * title, the number field, a submit control, a close control and the main container.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of lead_generation_fragment.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class LeadGenerationFragmentBinding extends ViewDataBinding {
  /**
   * btnSubmit, ivClose and layoutMain are typed as plain View, so only View methods such as
   * setOnClickListener reach them without a cast.
   */
  public final android.view.View btnSubmit;
  /**
   * Typed as TextView; EditText extends TextView, so getText works here, but methods found only on
   * EditText need a cast.
   */
  public final android.widget.TextView etxtMobileNumber;
  public final android.view.View ivClose;
  public final android.view.View layoutMain;
  public final android.widget.TextView txtFormTitle;

  protected LeadGenerationFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.view.View btnSubmit, android.widget.TextView etxtMobileNumber, android.view.View ivClose, android.view.View layoutMain, android.widget.TextView txtFormTitle) {
    super(bindingComponent, root, localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etxtMobileNumber = etxtMobileNumber;
    this.ivClose = ivClose;
    this.layoutMain = layoutMain;
    this.txtFormTitle = txtFormTitle;
  }

}
