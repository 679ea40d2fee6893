package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of similar_doubt_item.xml: the views its callers use, as fields (the generated binding SimilarDoubtItemBindingImpl extends it).
 */
public abstract class SimilarDoubtItemBinding extends ViewDataBinding {
  public final android.view.View doubtActions;
  public final android.widget.FrameLayout doubtAnswerContainerCl;
  public final android.view.View doubtMetadata;
  public final android.view.View userMetadata;

  protected SimilarDoubtItemBinding(Object bindingComponent, View root, int localFieldCount, android.view.View doubtActions, android.widget.FrameLayout doubtAnswerContainerCl, android.view.View doubtMetadata, android.view.View userMetadata) {
    super(bindingComponent, root, localFieldCount);
    this.doubtActions = doubtActions;
    this.doubtAnswerContainerCl = doubtAnswerContainerCl;
    this.doubtMetadata = doubtMetadata;
    this.userMetadata = userMetadata;
  }
}
