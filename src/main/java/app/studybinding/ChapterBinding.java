package app.studybinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of chapter_activity.xml: the views its callers use, as fields (the generated binding ChapterBindingImpl extends it).
 */
public abstract class ChapterBinding extends ViewDataBinding {
  public final android.widget.FrameLayout chapterContainer;

  protected ChapterBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout chapterContainer) {
    super(bindingComponent, root, localFieldCount);
    this.chapterContainer = chapterContainer;
  }
}
