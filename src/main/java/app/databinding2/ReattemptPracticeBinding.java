package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_reattempt_practice.xml: the views its callers use, as fields (the generated binding FragmentReattemptPracticeBinding extends it).
 */
public abstract class ReattemptPracticeBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView rvPractice;

  protected ReattemptPracticeBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView rvPractice) {
    super(bindingComponent, root, localFieldCount);
    this.rvPractice = rvPractice;
  }
}
