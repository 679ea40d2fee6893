package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of skill_academy_cutting_edge_tech_layout.xml: the views its callers use, as fields (the generated binding CalveDexCuttingEdgeTechLayoutBinding extends it).
 */
public abstract class CuttingEdgeTechLayoutBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView technologiesRv;

  protected CuttingEdgeTechLayoutBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView technologiesRv) {
    super(bindingComponent, root, localFieldCount);
    this.technologiesRv = technologiesRv;
  }
}
