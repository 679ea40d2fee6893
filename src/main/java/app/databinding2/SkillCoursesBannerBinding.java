package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of skill_course_banner_item.xml that its callers use, as fields (the generated binding SkillCourseBannerItemBindingImpl extends it).
 */
public abstract class SkillCoursesBannerBinding extends ViewDataBinding {


  protected SkillCoursesBannerBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }

}
