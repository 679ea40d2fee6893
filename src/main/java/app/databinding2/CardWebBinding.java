/*
 * Gives typed access to eleven views of a card layout. The views are a MaterialCardView and its
 * ConstraintLayout, three icons, a RecyclerView, a StudentsImgsCircleView, a LinearLayout, a
 * WebView and two labels. A concrete subclass finds the views, and the protected constructor
 * forwards the binding setup to ViewDataBinding and stores each view in a final, non-null field.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;

public abstract class CardWebBinding extends ViewDataBinding {

  @NonNull public final MaterialCardView cardView;

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ImageView firstIcon;

  @NonNull public final ImageView secondIcon;

  @NonNull public final ImageView thirdIcon;

  /**
   * The binding stores the RecyclerView without an adapter or layout manager; callers must attach
   * both before it shows any items.
   */
  @NonNull public final RecyclerView recyclerView;

  /**
   * A custom view type from the app's customviews package, held like any other view.
   */
  @NonNull public final StudentsImgsCircleView studentsView;

  @NonNull public final LinearLayout contentLayout;

  /**
   * The WebView is stored as is; this class sets no WebView settings and loads no content.
   */
  @NonNull public final WebView webView;

  @NonNull public final TextView firstLabel;

  @NonNull public final TextView secondLabel;

  /**
   * All eleven parameters are non-null, so the layout must contain every one of these views.
   */
  protected CardWebBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull RecyclerView recyclerView, @NonNull StudentsImgsCircleView studentsView,
      @NonNull LinearLayout contentLayout, @NonNull WebView webView,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel ) {
    super(bindingComponent, root, localFieldCount);
    this.cardView = cardView;
    this.rootLayout = rootLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.recyclerView = recyclerView;
    this.studentsView = studentsView;
    this.contentLayout = contentLayout;
    this.webView = webView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }
}
