package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout_mc_video_lesson_top_bar.xml: the views its callers use, as fields (the generated binding LayoutMcVideoLessonTopBarBindingImpl extends it).
 */
public abstract class LayoutMcVideoLessonTopBarBinding extends ViewDataBinding {
  public final android.view.View arrowView;
  public final android.widget.TextView subTitle;
  public final android.widget.TextView title;

  protected LayoutMcVideoLessonTopBarBinding(Object bindingComponent, View root, int localFieldCount, android.view.View arrowView, android.widget.TextView subTitle, android.widget.TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.arrowView = arrowView;
    this.subTitle = subTitle;
    this.title = title;
  }
}
