package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of skill_course_banner_item.xml that its callers use, as fields (the generated binding SkillCourseBannerItemBindingImpl extends it).
 */
public abstract class SkillCoursesBannerBinding extends ViewDataBinding {
  public final android.widget.ImageView bannerIv;
  public final android.widget.TextView bannerTitleTv;

  protected SkillCoursesBannerBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.ImageView bannerIv,
      android.widget.TextView bannerTitleTv) {
    super(bindingComponent, root, localFieldCount);
    this.bannerIv = bannerIv;
    this.bannerTitleTv = bannerTitleTv;
  }
}
