/*
 * Holds the views of an answer item as public final fields, set once in the constructor by a
 * subclass that has already found them in the inflated layout, so callers read them directly. D is
 * the included action row. It comes wrapped in its own DoubtAnswerActionsBinding, so its solved
 * tag, comments, options, reply and upvote views are reached through that binding.
 */
package app.doubt.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of doubt_anwser_item.xml: the views its callers use, as fields (the generated binding DoubtAnwserItemBindingImpl extends it).
 */
public abstract class DoubtAnwserItemBinding extends ViewDataBinding {
  public final android.widget.TextView C;
  public final app.doubt.databinding.DoubtAnswerActionsBinding D;
  public final android.widget.TextView E;
  public final android.widget.TextView F;
  public final android.widget.TextView G;
  public final android.view.View H;
  public final android.widget.ImageView J;
  public final android.view.View Y;
  public final com.airbnb.lottie.LottieAnimationView Z;
  public final android.widget.TextView e0;
  public final android.view.View f0;
  public final android.view.View g0;
  public final android.widget.ImageView h0;

  /**
   * localFieldCount is handed to ViewDataBinding as the number of observable fields it tracks; the
   * subclass passes 0, since nothing in this layout is observed.
   */
  protected DoubtAnwserItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView C, app.doubt.databinding.DoubtAnswerActionsBinding D, android.widget.TextView E, android.widget.TextView F, android.widget.TextView G, android.view.View H, android.widget.ImageView J, android.view.View Y, com.airbnb.lottie.LottieAnimationView Z, android.widget.TextView e0, android.view.View f0, android.view.View g0, android.widget.ImageView h0) {
    super(bindingComponent, root, localFieldCount);
    this.C = C;
    this.D = D;
    this.E = E;
    this.F = F;
    this.G = G;
    this.H = H;
    this.J = J;
    this.Y = Y;
    this.Z = Z;
    this.e0 = e0;
    this.f0 = f0;
    this.g0 = g0;
    this.h0 = h0;
  }
}
