package selectbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of certificate_detail_item.xml that its callers use, as fields (the generated binding CertificateDetailItemBindingImpl extends it).
 */
public abstract class CertificateDetailItemBinding extends ViewDataBinding {
  public final android.widget.TextView tvCertificateDetails;

  protected CertificateDetailItemBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView tvCertificateDetails) {
    super(bindingComponent, root, localFieldCount);
    this.tvCertificateDetails = tvCertificateDetails;
  }

}
