package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of MoreExamBinding's layout as fields, in the order its constructor takes them (the generated
 * binding MoreExamBinding extends it).
 */
public abstract class MoreExamBaseBinding extends ViewDataBinding {
  public final android.widget.TextView allExamsTv;
  public final androidx.constraintlayout.widget.ConstraintLayout moreExamCl;
  public final android.widget.ImageView nextArrowIv;
  public final android.widget.TextView showMoreExamTv;

  protected MoreExamBaseBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView allExamsTv,
      androidx.constraintlayout.widget.ConstraintLayout moreExamCl,
      android.widget.ImageView nextArrowIv,
      android.widget.TextView showMoreExamTv) {
    super(bindingComponent, root, localFieldCount);
    this.allExamsTv = allExamsTv;
    this.moreExamCl = moreExamCl;
    this.nextArrowIv = nextArrowIv;
    this.showMoreExamTv = showMoreExamTv;
  }

}
