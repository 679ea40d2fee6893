/*
 * Abstract binding for a practice card that exposes a logo image inside a logo MaterialCardView,
 * an outer item card, an entity type text, a tick icon and a MaterialButton as final public
 * fields. A subclass supplies all six views to the protected constructor, which stores each one as
 * given after ViewDataBinding's setup.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class PracticeCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final MaterialCardView itemCard;

  @NonNull
  public final TextView entityTypeTv;

  @NonNull
  public final MaterialCardView logoCard;

  @NonNull
  public final ImageView tickIv;

  @NonNull
  public final MaterialButton actionButton;

  protected PracticeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoIv, MaterialCardView itemCard, TextView entityTypeTv, MaterialCardView logoCard,
      ImageView tickIv, MaterialButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoIv = logoIv;
    this.itemCard = itemCard;
    this.entityTypeTv = entityTypeTv;
    this.logoCard = logoCard;
    this.tickIv = tickIv;
    this.actionButton = actionButton;
  }
}
