/*
 * Exposes four views: a MaterialTextView heading, an ImageView and two labels. A subclass passes
 * them to the protected constructor, which initialises ViewDataBinding first and then stores each
 * reference.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class HeadingTextBinding extends ViewDataBinding {

  /**
   * MaterialTextView extends the AppCompat text view, so it accepts all ordinary TextView calls.
   */
  @NonNull public final MaterialTextView heading;

  @NonNull public final ImageView iconView;

  @NonNull public final TextView firstLabel;

  @NonNull public final TextView secondLabel;

  protected HeadingTextBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull MaterialTextView heading,
      @NonNull ImageView iconView, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel ) {
    super(bindingComponent, root, localFieldCount);
    this.heading = heading;
    this.iconView = iconView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }
}
