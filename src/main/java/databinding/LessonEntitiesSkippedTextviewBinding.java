package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of lesson_entities_skipped_textview.xml: the views its callers use, as fields (the generated binding LessonEntitiesSkippedTextviewBindingImpl extends it).
 */
public abstract class LessonEntitiesSkippedTextviewBinding extends ViewDataBinding {
  public final android.widget.FrameLayout container;
  public final android.view.View highlighter;
  public final android.widget.TextView textView;

  protected LessonEntitiesSkippedTextviewBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout container, android.view.View highlighter, android.widget.TextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.highlighter = highlighter;
    this.textView = textView;
  }
}
