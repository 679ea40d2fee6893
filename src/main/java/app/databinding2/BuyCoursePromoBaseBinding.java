/*
 * Base binding that holds the 22 views of the course-purchase promo layout as final public fields.
 * The generated subclass maps the layout and passes each view into the constructor in a fixed
 * order. The constructor stores each view in the field of the same name, and callers then reach
 * the views directly instead of looking them up by id. The class has no variables or binding logic
 * of its own.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of BuyCoursePromoBinding's layout as fields, in the order its constructor takes them (the generated
 * binding BuyCoursePromoBinding extends it).
 */
public abstract class BuyCoursePromoBaseBinding extends ViewDataBinding {
  /**
   * The three buttons typed as MaterialButton, which follow below, expose Material styling;
   * btnRemindMe is a plain Button.
   */
  public final com.google.android.material.button.MaterialButton btnContinue2;
  public final com.google.android.material.button.MaterialButton btnEnrollNow;
  public final android.widget.Button btnRemindMe;
  public final com.google.android.material.button.MaterialButton btnRequest;
  public final androidx.constraintlayout.widget.ConstraintLayout buyCourseHolderCl;
  public final com.google.android.material.card.MaterialCardView cardPromo;
  public final android.widget.EditText etPhone;
  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides a whole section.
   */
  public final androidx.constraintlayout.widget.Group groupBack;
  /**
   * A second Group, which switches the views it references together in the same way.
   */
  public final androidx.constraintlayout.widget.Group groupRequest;
  public final androidx.appcompat.widget.AppCompatImageView ivBanner;
  public final android.widget.ImageView ivCall;
  public final android.widget.ImageView ivClosePromo;
  public final android.widget.ImageView ivSupport;
  /**
   * Has the same name as rootLayout in ClassRatingItemBinding, but is a separate field of this
   * class.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final androidx.core.widget.NestedScrollView nestedPromo;
  public final android.widget.ProgressBar progressRequest;
  public final android.widget.TextView tvCloseDay;
  public final android.widget.TextView tvMobileHelperText;
  public final android.widget.TextView tvReceivedSubtitle;
  public final android.widget.TextView tvReceivedTitle;
  public final android.widget.TextView tvTitle;
  /**
   * Typed as a plain View, so callers get only View methods such as visibility without a cast.
   */
  public final android.view.View view6;

  /**
   * Parameters share types (three MaterialButtons, three ImageViews, five TextViews), so a
   * subclass that passes them in the wrong order still compiles but binds the wrong view to the
   * field.
   */
  protected BuyCoursePromoBaseBinding(Object bindingComponent, View root, int localFieldCount,
      com.google.android.material.button.MaterialButton btnContinue2,
      com.google.android.material.button.MaterialButton btnEnrollNow,
      android.widget.Button btnRemindMe,
      com.google.android.material.button.MaterialButton btnRequest,
      androidx.constraintlayout.widget.ConstraintLayout buyCourseHolderCl,
      com.google.android.material.card.MaterialCardView cardPromo,
      android.widget.EditText etPhone,
      androidx.constraintlayout.widget.Group groupBack,
      androidx.constraintlayout.widget.Group groupRequest,
      androidx.appcompat.widget.AppCompatImageView ivBanner,
      android.widget.ImageView ivCall,
      android.widget.ImageView ivClosePromo,
      android.widget.ImageView ivSupport,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      androidx.core.widget.NestedScrollView nestedPromo,
      android.widget.ProgressBar progressRequest,
      android.widget.TextView tvCloseDay,
      android.widget.TextView tvMobileHelperText,
      android.widget.TextView tvReceivedSubtitle,
      android.widget.TextView tvReceivedTitle,
      android.widget.TextView tvTitle,
      android.view.View view6) {
    // localFieldCount goes to ViewDataBinding, which uses it to track observed fields.
    super(bindingComponent, root, localFieldCount);
    this.btnContinue2 = btnContinue2;
    this.btnEnrollNow = btnEnrollNow;
    this.btnRemindMe = btnRemindMe;
    this.btnRequest = btnRequest;
    this.buyCourseHolderCl = buyCourseHolderCl;
    this.cardPromo = cardPromo;
    this.etPhone = etPhone;
    this.groupBack = groupBack;
    this.groupRequest = groupRequest;
    this.ivBanner = ivBanner;
    this.ivCall = ivCall;
    this.ivClosePromo = ivClosePromo;
    this.ivSupport = ivSupport;
    this.rootLayout = rootLayout;
    this.nestedPromo = nestedPromo;
    this.progressRequest = progressRequest;
    this.tvCloseDay = tvCloseDay;
    this.tvMobileHelperText = tvMobileHelperText;
    this.tvReceivedSubtitle = tvReceivedSubtitle;
    this.tvReceivedTitle = tvReceivedTitle;
    this.tvTitle = tvTitle;
    this.view6 = view6;
  }

}
