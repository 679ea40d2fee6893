package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of tb_select_unique_feature_heading.xml that its callers use, as fields (the generated binding TbSelectUniqueFeatureHeadingBinding extends it).
 */
public abstract class UniqueFeatureHeadingBinding extends ViewDataBinding {
  public final android.widget.TextView headingTv;
  public final android.widget.TextView descriptionTv;
  public final android.widget.ImageView iconIv;

  protected UniqueFeatureHeadingBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView headingTv,
      android.widget.TextView descriptionTv,
      android.widget.ImageView iconIv) {
    super(bindingComponent, root, localFieldCount);
    this.headingTv = headingTv;
    this.descriptionTv = descriptionTv;
    this.iconIv = iconIv;
  }

}
