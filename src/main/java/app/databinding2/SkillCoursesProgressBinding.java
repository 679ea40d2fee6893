package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of skill_courses_progress_item.xml that its callers use, as fields (the generated binding SkillCoursesProgressItemBindingImpl extends it).
 */
public abstract class SkillCoursesProgressBinding extends ViewDataBinding {


  protected SkillCoursesProgressBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }

}
