/*
 * Holds the eleven views of the features strip as final fields, filled once by the subclass
 * through the constructor. The fields run feature by feature, each as a value, then a label, then
 * a divider. The fourth feature is the exception and has no divider. Callers set text on the value
 * and label of the feature they want.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout item_pass_course_overview_features: the four feature values and labels of a pass course, with the dividers between them.
 */
public abstract class ItemPassCourseOverviewFeaturesBinding extends ViewDataBinding {
  public final TextView featureValue1;

  public final TextView featureLabel1;

  public final View divider1;

  public final TextView featureValue2;

  public final TextView featureLabel2;

  public final View divider2;

  public final TextView featureValue3;

  public final TextView featureLabel3;

  public final View divider3;

  public final TextView featureValue4;

  public final TextView featureLabel4;

  /**
   * After the three binding arguments come eleven views. Features one to three each bring a value,
   * a label and a divider. Feature four brings only a value and a label, because a divider sits
   * only between two features. That makes 3×3 + 2 = 11 views. Because the values and labels are
   * all TextView, a shifted argument still compiles but moves text to the wrong slot.
   */
  protected ItemPassCourseOverviewFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView featureValue1, TextView featureLabel1, View divider1, TextView featureValue2, TextView featureLabel2, View divider2, TextView featureValue3, TextView featureLabel3, View divider3, TextView featureValue4, TextView featureLabel4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureValue1 = featureValue1;
    this.featureLabel1 = featureLabel1;
    this.divider1 = divider1;
    this.featureValue2 = featureValue2;
    this.featureLabel2 = featureLabel2;
    this.divider2 = divider2;
    this.featureValue3 = featureValue3;
    this.featureLabel3 = featureLabel3;
    this.divider3 = divider3;
    this.featureValue4 = featureValue4;
    this.featureLabel4 = featureLabel4;
  }
}
