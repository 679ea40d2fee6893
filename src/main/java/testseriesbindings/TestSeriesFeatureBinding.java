/*
 * The constructor sets the card and its image once as final fields, and the bound feature is an
 * untyped variable that subclasses store through setUniqueFeature and that getUniqueFeature reads
 * back.
 */
package testseriesbindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_test_series_unique_features.xml: the views its callers use, as fields (the generated binding ItemTestSeriesUniqueFeaturesBindingImpl extends it).
 */
public abstract class TestSeriesFeatureBinding extends ViewDataBinding {
  public final com.google.android.material.card.MaterialCardView featureCard;
  public final android.widget.ImageView featureImage;
  /**
   * Null until setUniqueFeature runs; since it is an Object, readers must cast it.
   */
  protected Object uniqueFeature;

  protected TestSeriesFeatureBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.card.MaterialCardView featureCard, android.widget.ImageView featureImage) {
    super(bindingComponent, root, localFieldCount);
    this.featureCard = featureCard;
    this.featureImage = featureImage;
  }

  public Object getUniqueFeature() {
    return uniqueFeature;
  }

  /**
   * Each subclass stores the value and refreshes the bound views.
   */
  public abstract void setUniqueFeature(Object uniqueFeature);
}
