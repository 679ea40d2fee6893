/*
 * Binds a row of five AppCompatImageView icons held in the iconRow LinearLayout, plus two labels.
 * A concrete subclass supplies the views, and the protected constructor initialises
 * ViewDataBinding before storing them in final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {

  /**
   * The five icons share one type, so only argument position in the constructor tells them apart.
   */
  @NonNull public final AppCompatImageView firstIcon;

  @NonNull public final AppCompatImageView secondIcon;

  @NonNull public final AppCompatImageView thirdIcon;

  @NonNull public final AppCompatImageView fourthIcon;

  @NonNull public final AppCompatImageView fifthIcon;

  /**
   * The LinearLayout is declared after the icons; this class neither adds nor removes children.
   */
  @NonNull public final LinearLayout iconRow;

  @NonNull public final TextView firstLabel;

  @NonNull public final TextView secondLabel;

  /**
   * A swap among the five icons or the two labels still compiles but binds the wrong view.
   */
  protected IconRowBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
      @NonNull AppCompatImageView fourthIcon, @NonNull AppCompatImageView fifthIcon,
      @NonNull LinearLayout iconRow, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel  ) {
    super(bindingComponent, root, localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.iconRow = iconRow;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }
}
