/*
 * Holds the rating row's views as public final fields, set once by a subclass constructor in the
 * order it passes them. It also offers static inflate methods that inflate item_practice_rating
 * and wrap the result in ItemPracticeRatingBindingImpl, which fills those fields. The one-argument
 * inflate delegates with no parent and no attaching.
 */
package app.ui.binding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of the practice rating row (item_practice_rating.xml, ItemPracticeRatingBindingImpl): the views its callers use, as fields.
 * The demo card's generated binding ItemDemoModuleBinding extends it (item_demo_module.xml holds no rating views).
 */
public abstract class ItemPracticeRatingBinding extends ViewDataBinding {
  public final android.widget.FrameLayout ratingDoneLayout;
  public final android.widget.FrameLayout ratingLayout;
  public final android.widget.ImageView star1;
  public final android.widget.ImageView star2;
  public final android.widget.ImageView star3;
  public final android.widget.ImageView star4;
  public final android.widget.ImageView star5;
  public final android.widget.TextView titleText;

  /**
   * Argument order is the contract: ItemPracticeRatingBindingImpl passes bindings[1] to
   * bindings[8] in exactly this sequence, so reordering parameters would silently swap views of
   * the same type, such as the five stars.
   */
  protected ItemPracticeRatingBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout ratingDoneLayout, android.widget.FrameLayout ratingLayout, android.widget.ImageView star1, android.widget.ImageView star2, android.widget.ImageView star3, android.widget.ImageView star4, android.widget.ImageView star5, android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.ratingDoneLayout = ratingDoneLayout;
    this.ratingLayout = ratingLayout;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.titleText = titleText;
  }

  public static ItemPracticeRatingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPracticeRatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching so the returned view is the layout's own root, which the binding
    // needs. A non-null root still supplies layout params, and the view is added to root
    // afterwards only when attachToRoot asks.
    View view = inflater.inflate(R.layout.item_practice_rating, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return new ItemPracticeRatingBindingImpl(DataBindingUtil.getDefaultComponent(), view);
  }
}
