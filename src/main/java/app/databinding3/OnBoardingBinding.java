package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of on_boarding_rv_item_view.xml that its callers use, as fields (the generated binding OnBoardingRvItemViewBinding extends it).
 */
public abstract class OnBoardingBinding extends ViewDataBinding {
  public final android.widget.TextView headingTv;
  public final android.widget.TextView subHeadingTv;
  public final android.widget.ImageView imageIv;

  protected OnBoardingBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView headingTv,
      android.widget.TextView subHeadingTv,
      android.widget.ImageView imageIv) {
    super(bindingComponent, root, localFieldCount);
    this.headingTv = headingTv;
    this.subHeadingTv = subHeadingTv;
    this.imageIv = imageIv;
  }

}
