package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of SectionDetailsBinding's layout as fields, in the order its constructor takes them (the generated
 * binding SectionDetailsBinding extends it).
 */
public abstract class SectionDetailsBaseBinding extends ViewDataBinding {
  public final android.widget.TextView sectionDetailsTv;
  public final android.widget.TextView sectionNameTv;

  protected SectionDetailsBaseBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView sectionDetailsTv,
      android.widget.TextView sectionNameTv) {
    super(bindingComponent, root, localFieldCount);
    this.sectionDetailsTv = sectionDetailsTv;
    this.sectionNameTv = sectionNameTv;
  }

}
