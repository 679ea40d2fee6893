/*
 * Holds five views of a layout as final public fields for a subclass to fill: the subclass
 * constructor passes the found views, and this constructor stores each in the field of the same
 * name after ViewDataBinding's own setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_sectional_summary_analysis.xml: the views its callers use, as fields (the generated binding ItemMelvaVoAnalysisBinding extends it).
 */
public abstract class MelvaVoBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView chipRv;
  public final android.widget.TextView cutOffCategoryTv;
  public final android.widget.FrameLayout cutOffContainer;
  public final android.widget.ImageView dropDownIv;
  public final androidx.recyclerview.widget.RecyclerView sectionalRv;

  /**
   * chipRv and sectionalRv share a type, so callers must keep their order; swapped arguments
   * compile and put each list in the other field.
   */
  protected MelvaVoBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView chipRv, android.widget.TextView cutOffCategoryTv, android.widget.FrameLayout cutOffContainer, android.widget.ImageView dropDownIv, androidx.recyclerview.widget.RecyclerView sectionalRv) {
    super(bindingComponent, root, localFieldCount);
    this.chipRv = chipRv;
    this.cutOffCategoryTv = cutOffCategoryTv;
    this.cutOffContainer = cutOffContainer;
    this.dropDownIv = dropDownIv;
    this.sectionalRv = sectionalRv;
  }
}
