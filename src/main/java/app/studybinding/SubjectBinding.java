package app.studybinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of subject_activity.xml: the views its callers use, as fields (the generated binding SubjectActivityBinding extends it).
 */
public abstract class SubjectBinding extends ViewDataBinding {
  public final android.widget.FrameLayout subjectContainer;

  protected SubjectBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout subjectContainer) {
    super(bindingComponent, root, localFieldCount);
    this.subjectContainer = subjectContainer;
  }
}
