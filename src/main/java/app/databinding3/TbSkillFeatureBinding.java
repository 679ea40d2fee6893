/*
 * Holds a feature row's image, container and number text as final fields, plus a bound
 * uniqueFeature value that subclasses store. The getter only reads that field; the subclass that
 * implements setUniqueFeature decides how the value reaches the views.
 */
package app.databinding3;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_tbskill_unique_feature_horizontal.xml that its callers use, as fields (the generated binding ItemTbskillUniqueFeatureHorizontalBinding extends it).
 */
public abstract class TbSkillFeatureBinding extends ViewDataBinding {
  public final android.widget.ImageView featureIv;
  public final android.view.View featureContainer;
  public final android.widget.TextView numberTv;
  /**
   * It is protected and typed as Object, and it stays null until a subclass assigns it.
   */
  protected Object uniqueFeature;

  protected TbSkillFeatureBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView featureIv, android.view.View featureContainer, android.widget.TextView numberTv) {
    super(bindingComponent, root, localFieldCount);
    this.featureIv = featureIv;
    this.featureContainer = featureContainer;
    this.numberTv = numberTv;
  }

  public Object getUniqueFeature() {
    return uniqueFeature;
  }

  public abstract void setUniqueFeature(Object uniqueFeature);
}
