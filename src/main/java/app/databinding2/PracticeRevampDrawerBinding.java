/*
 * Gives the practice drawer's callers final fields for its two cards, their titles, the filter and
 * question lists and the no-questions view. A subclass fills them once through the constructor,
 * and the class binds no data of its own.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of practice_revamp_drawer_fragment.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class PracticeRevampDrawerBinding extends ViewDataBinding {
  public final com.google.android.material.card.MaterialCardView analysisCard;
  public final android.widget.TextView analysisTitle;
  public final com.google.android.material.card.MaterialCardView filterCard;
  public final androidx.recyclerview.widget.RecyclerView filterRv;
  public final android.widget.TextView filterTitle;
  /**
   * Typed as plain View, so callers get only View methods on it, such as setVisibility.
   */
  public final android.view.View noQuestions;
  public final androidx.recyclerview.widget.RecyclerView questionsRv;

  /**
   * Parameters are stored in the order given; the base ViewDataBinding gets only the component,
   * the root and the local field count.
   */
  protected PracticeRevampDrawerBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.card.MaterialCardView analysisCard, android.widget.TextView analysisTitle, com.google.android.material.card.MaterialCardView filterCard, androidx.recyclerview.widget.RecyclerView filterRv, android.widget.TextView filterTitle, android.view.View noQuestions, androidx.recyclerview.widget.RecyclerView questionsRv) {
    super(bindingComponent, root, localFieldCount);
    this.analysisCard = analysisCard;
    this.analysisTitle = analysisTitle;
    this.filterCard = filterCard;
    this.filterRv = filterRv;
    this.filterTitle = filterTitle;
    this.noQuestions = noQuestions;
    this.questionsRv = questionsRv;
  }

}
