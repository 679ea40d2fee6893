package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of skill_courses_progress_item.xml that its callers use, as fields (the generated binding SkillCoursesProgressItemBindingImpl extends it).
 */
public abstract class SkillCoursesProgressBinding extends ViewDataBinding {
  public final android.widget.TextView progressTv;
  public final android.widget.ProgressBar progressBar;

  protected SkillCoursesProgressBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView progressTv,
      android.widget.ProgressBar progressBar) {
    super(bindingComponent, root, localFieldCount);
    this.progressTv = progressTv;
    this.progressBar = progressBar;
  }
}
