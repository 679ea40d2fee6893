/*
 * Gives callers the title, count and progress bar of a practice drawer analysis row as final
 * fields. A subclass passes them once through the protected constructor after ViewDataBinding is
 * set up.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of item_practice_drawer_analysis.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class ItemPracticeDrawerAnalysisBinding extends ViewDataBinding {

  public final android.widget.TextView titleTv;
  public final android.widget.TextView countTv;
  public final android.widget.ProgressBar progressBar;

  /**
   * titleTv and countTv are both TextView, so the title has to precede the count in the call.
   */
  protected ItemPracticeDrawerAnalysisBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView titleTv, android.widget.TextView countTv, android.widget.ProgressBar progressBar) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
    this.countTv = countTv;
    this.progressBar = progressBar;
  }

}
