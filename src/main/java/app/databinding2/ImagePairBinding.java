/*
 * Binds two icon-and-text pairs, an ImageView followed by its TextView, supplied by a subclass and
 * stored after ViewDataBinding is set up.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {

  @NonNull public final ImageView firstIcon;

  @NonNull public final TextView firstText;

  @NonNull public final ImageView secondIcon;

  @NonNull public final TextView secondText;

  /**
   * Parameters alternate icon, text, icon, text, so the pairing rests only on argument order.
   */
  protected ImagePairBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull ImageView firstIcon,
      @NonNull TextView firstText, @NonNull ImageView secondIcon, @NonNull TextView secondText  ) {
    super(bindingComponent, root, localFieldCount);
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.secondIcon = secondIcon;
    this.secondText = secondText;
  }
}
