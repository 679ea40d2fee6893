/*
 * Keeps the seven views of a sections-summary title row as public final fields. The constructor
 * fills them once from views that a subclass passes in, so callers read them with no lookup.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_sections_summary_title.xml: the views its callers use, as fields (the generated binding ItemSectionsSummaryTitleBinding extends it).
 */
public abstract class SectionsSummaryTitleBinding extends ViewDataBinding {
  public final android.widget.ImageView brealTimeInfoIv;
  public final android.widget.FrameLayout infoLayout;
  public final android.widget.TextView infoTv;
  public final android.widget.TextView skipMb;
  public final android.widget.FrameLayout timerLayout;
  public final android.widget.TextView timerTv;
  public final android.widget.TextView warningTv;

  /**
   * Takes the views in the same order as the fields. localFieldCount goes to ViewDataBinding
   * unchanged, and no view is checked for null.
   */
  protected SectionsSummaryTitleBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView brealTimeInfoIv, android.widget.FrameLayout infoLayout, android.widget.TextView infoTv, android.widget.TextView skipMb, android.widget.FrameLayout timerLayout, android.widget.TextView timerTv, android.widget.TextView warningTv) {
    super(bindingComponent, root, localFieldCount);
    this.brealTimeInfoIv = brealTimeInfoIv;
    this.infoLayout = infoLayout;
    this.infoTv = infoTv;
    this.skipMb = skipMb;
    this.timerLayout = timerLayout;
    this.timerTv = timerTv;
    this.warningTv = warningTv;
  }
}
