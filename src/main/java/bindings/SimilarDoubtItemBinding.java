/*
 * Holds the parts of a similar-doubt row as final fields, set once by the constructor. The
 * actions, metadata and user sections are kept as their own include bindings, and the answer
 * container as a plain FrameLayout.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of similar_doubt_item.xml: the views its callers use, as fields (the generated binding SimilarDoubtItemBindingImpl extends it).
 */
public abstract class SimilarDoubtItemBinding extends ViewDataBinding {
  public final doubtbinding.DoubtActionsIncludeBinding doubtActions;
  public final android.widget.FrameLayout doubtAnswerContainerCl;
  public final doubtbinding.DoubtMetadataIncludeBinding doubtMetadata;
  public final doubtbinding.DoubtUserIncludeBinding userMetadata;

  protected SimilarDoubtItemBinding(Object bindingComponent, View root, int localFieldCount, doubtbinding.DoubtActionsIncludeBinding doubtActions, android.widget.FrameLayout doubtAnswerContainerCl, doubtbinding.DoubtMetadataIncludeBinding doubtMetadata, doubtbinding.DoubtUserIncludeBinding userMetadata) {
    // localFieldCount goes straight to ViewDataBinding; SimilarDoubtItemBindingImpl passes 0
    // because it observes no fields.
    super(bindingComponent, root, localFieldCount);
    this.doubtActions = doubtActions;
    this.doubtAnswerContainerCl = doubtAnswerContainerCl;
    this.doubtMetadata = doubtMetadata;
    this.userMetadata = userMetadata;
  }
}
