package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of skill_academy_certificate_header_layout.xml: the views its callers use, as fields (the generated binding CalveDexCertificateHeaderLayoutBinding extends it).
 */
public abstract class CalveDexCertificateHeaderBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected CalveDexCertificateHeaderBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
}
