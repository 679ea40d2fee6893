/*
 * Holds the 22 views of a mini analysis card as public final fields, so callers can reach them
 * without looking them up again. A subclass finds the views and passes them in one constructor
 * call. This class hands the binding component, root and observed field count to ViewDataBinding,
 * then only stores the views. Nothing here reads or changes the views afterwards.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout item_mini_analysis (a live test's or quiz's mini analysis card): the views
 * DraroToViewHolder fills (the generated binding ItemDraroToBindingImpl extends it).
 */
public abstract class ItemMiniAnalysisBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and never reassigned. A field is null if the
   * subclass passed null for it.
   */
  public final View container;
  public final TextView checkMessage;
  public final TextView rank;
  public final TextView rankDescription;
  public final TextView participants;
  public final ImageView rankImg;
  public final TextView remarkTv;
  public final View resultOutCard;
  public final TextView resultOutTime;
  public final TextView resultOutTimeDesc;
  public final TextView correctCountTv;
  public final TextView wrongCountTV;
  public final TextView skippedCountTv;
  public final View countLayoutGroupPartial;
  public final TextView partialCountTv;
  public final TextView accuracyTv;
  public final TextView scoreTv;
  public final TextView accuracyPer;
  public final TextView speed;
  public final TextView seeAnalysis;
  public final View shareContainer;
  public final View containerCta;

  /**
   * The parameter order is the contract with ItemDraroToBindingImpl, which passes bindings[1] to
   * bindings[22] in this order. Most neighbouring parameters are TextView, so swapping two of them
   * would still compile but would bind the wrong views.
   */
  protected ItemMiniAnalysisBinding(Object bindingComponent, View root, int localFieldCount, View container,
      TextView checkMessage, TextView rank, TextView rankDescription, TextView participants, ImageView rankImg,
      TextView remarkTv, View resultOutCard, TextView resultOutTime, TextView resultOutTimeDesc,
      TextView correctCountTv, TextView wrongCountTV, TextView skippedCountTv, View countLayoutGroupPartial,
      TextView partialCountTv, TextView accuracyTv, TextView scoreTv, TextView accuracyPer, TextView speed,
      TextView seeAnalysis, View shareContainer, View containerCta) {
    // ItemDraroToBindingImpl passes 0 here, which matches its onFieldChange never reporting a
    // change.
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.checkMessage = checkMessage;
    this.rank = rank;
    this.rankDescription = rankDescription;
    this.participants = participants;
    this.rankImg = rankImg;
    this.remarkTv = remarkTv;
    this.resultOutCard = resultOutCard;
    this.resultOutTime = resultOutTime;
    this.resultOutTimeDesc = resultOutTimeDesc;
    this.correctCountTv = correctCountTv;
    this.wrongCountTV = wrongCountTV;
    this.skippedCountTv = skippedCountTv;
    this.countLayoutGroupPartial = countLayoutGroupPartial;
    this.partialCountTv = partialCountTv;
    this.accuracyTv = accuracyTv;
    this.scoreTv = scoreTv;
    this.accuracyPer = accuracyPer;
    this.speed = speed;
    this.seeAnalysis = seeAnalysis;
    this.shareContainer = shareContainer;
    this.containerCta = containerCta;
  }
}
