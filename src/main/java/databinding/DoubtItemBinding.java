/*
 * Declares the doubt list item's views as final public fields that a subclass hands over once
 * through the constructor. Plain views are typed fields. The nested sections answerDoubtLayout,
 * doubtActions, doubtAnsTicmarkMainHolder, doubtMetadata, otherAnswersLayout and userMetadata are
 * held as bindings of their own, so callers reach their inner views through those objects. There
 * is no inflate or bind entry point, and the constructor only calls ViewDataBinding and stores the
 * arguments.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of doubt_item.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class DoubtItemBinding extends ViewDataBinding {
  /**
   * analysisAnsweredContainer, doubtContainer and myAnswerCl are FrameLayouts, so content can be
   * placed in them as child views.
   */
  public final android.widget.FrameLayout analysisAnsweredContainer;
  public final android.widget.TextView answerDateTv;
  public final doubtbinding.AnswerDoubtNowBinding answerDoubtLayout;
  public final android.widget.ImageView answerIv;
  public final android.widget.TextView answerMoreImagesTv;
  public final android.widget.TextView answerTextTv;
  public final android.widget.ImageView answerUserIv;
  public final android.widget.TextView answerUserNameTv;
  public final doubtbinding.DoubtActionsIncludeBinding doubtActions;
  public final doubtbinding.DoubtAnsweredOnAnalysisTickmarkCardBinding doubtAnsTicmarkMainHolder;
  public final androidx.constraintlayout.widget.ConstraintLayout doubtCl;
  public final android.widget.FrameLayout doubtContainer;
  public final doubtbinding.DoubtMetadataIncludeBinding doubtMetadata;
  /**
   * Unlike the other nested sections, loadMoreInclude is kept as a bare View, so its inner views
   * are not exposed here.
   */
  public final android.view.View loadMoreInclude;
  public final android.widget.FrameLayout myAnswerCl;
  public final doubtbinding.MyAnswerNumberBinding otherAnswersLayout;
  public final doubtbinding.DoubtUserIncludeBinding userMetadata;

  protected DoubtItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout analysisAnsweredContainer, android.widget.TextView answerDateTv, doubtbinding.AnswerDoubtNowBinding answerDoubtLayout, android.widget.ImageView answerIv, android.widget.TextView answerMoreImagesTv, android.widget.TextView answerTextTv, android.widget.ImageView answerUserIv, android.widget.TextView answerUserNameTv, doubtbinding.DoubtActionsIncludeBinding doubtActions, doubtbinding.DoubtAnsweredOnAnalysisTickmarkCardBinding doubtAnsTicmarkMainHolder, androidx.constraintlayout.widget.ConstraintLayout doubtCl, android.widget.FrameLayout doubtContainer, doubtbinding.DoubtMetadataIncludeBinding doubtMetadata, android.view.View loadMoreInclude, android.widget.FrameLayout myAnswerCl, doubtbinding.MyAnswerNumberBinding otherAnswersLayout, doubtbinding.DoubtUserIncludeBinding userMetadata) {
    // The base constructor runs before any field is set. Since the fields are final, each keeps
    // the passed value, null included, for the binding's lifetime.
    super(bindingComponent, root, localFieldCount);
    this.analysisAnsweredContainer = analysisAnsweredContainer;
    this.answerDateTv = answerDateTv;
    this.answerDoubtLayout = answerDoubtLayout;
    this.answerIv = answerIv;
    this.answerMoreImagesTv = answerMoreImagesTv;
    this.answerTextTv = answerTextTv;
    this.answerUserIv = answerUserIv;
    this.answerUserNameTv = answerUserNameTv;
    this.doubtActions = doubtActions;
    this.doubtAnsTicmarkMainHolder = doubtAnsTicmarkMainHolder;
    this.doubtCl = doubtCl;
    this.doubtContainer = doubtContainer;
    this.doubtMetadata = doubtMetadata;
    this.loadMoreInclude = loadMoreInclude;
    this.myAnswerCl = myAnswerCl;
    this.otherAnswersLayout = otherAnswersLayout;
    this.userMetadata = userMetadata;
  }

}
