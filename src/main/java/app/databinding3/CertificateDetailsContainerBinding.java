package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of certificate_details_container_layout.xml: the views its callers use, as fields (the generated binding CertificateDetailsContainerLayoutBinding extends it).
 */
public abstract class CertificateDetailsContainerBinding extends ViewDataBinding {
  public final android.widget.ImageView courseCertificateIv;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected CertificateDetailsContainerBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView courseCertificateIv, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.courseCertificateIv = courseCertificateIv;
    this.recyclerView = recyclerView;
  }
}
