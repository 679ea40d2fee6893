/*
 * Holds three views of the similar-doubts question screen as final fields. They are set once by
 * the protected constructor, which the generated subclass calls after mapping the inflated layout.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of similar_doubts_question_fragment.xml: the views its callers use, as fields (the generated binding SimilarDoubtsQuestionFragmentBindingImpl extends it).
 */
public abstract class SimilarDoubtsQuestionFragmentBinding extends ViewDataBinding {
  public final android.widget.Button bottomButton;
  public final androidx.recyclerview.widget.RecyclerView calteBexRecyclerView;
  public final android.view.View progressView;

  /**
   * localFieldCount goes to ViewDataBinding as the number of observed fields; the generated
   * subclass passes 0.
   */
  protected SimilarDoubtsQuestionFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button bottomButton, androidx.recyclerview.widget.RecyclerView calteBexRecyclerView, android.view.View progressView) {
    super(bindingComponent, root, localFieldCount);
    this.bottomButton = bottomButton;
    this.calteBexRecyclerView = calteBexRecyclerView;
    this.progressView = progressView;
  }
}
