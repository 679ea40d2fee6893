package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_attempted_section_summary_rv.xml: the views its callers use, as fields (the generated binding ItemAttemptedSectionSummaryRvBinding extends it).
 */
public abstract class AttemptedSectionsSummaryBinding extends ViewDataBinding {
  public final android.widget.TextView sectionNameTv;
  public final androidx.recyclerview.widget.RecyclerView sectionsRv;

  protected AttemptedSectionsSummaryBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView sectionNameTv, androidx.recyclerview.widget.RecyclerView sectionsRv) {
    super(bindingComponent, root, localFieldCount);
    this.sectionNameTv = sectionNameTv;
    this.sectionsRv = sectionsRv;
  }
}
