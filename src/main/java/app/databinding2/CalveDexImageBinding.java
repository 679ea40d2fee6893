package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_skill_academy_image_with_bg.xml that its callers use, as fields (the generated binding ItemSkillAcademyImageWithBgBindingImpl extends it).
 */
public abstract class CalveDexImageBinding extends ViewDataBinding {


  protected CalveDexImageBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }

}
