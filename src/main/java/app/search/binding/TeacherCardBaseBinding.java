/*
 * Holds typed references to a teacher card: the outer card, an image inside its own card view,
 * name and designation texts, and two matching groups of a network circular image, a count text
 * and a type text. A subclass passes them through the protected constructor, and each is stored
 * once in a final field for direct use by callers.
 */
package app.search.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class TeacherCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView pitch1Count;

  @NonNull
  public final NetworkCircularImageView pitch1Dot;

  @NonNull
  public final TextView pitch1Type;

  @NonNull
  public final TextView pitch2Count;

  @NonNull
  public final NetworkCircularImageView pitch2Dot;

  @NonNull
  public final TextView pitch2Type;

  @NonNull
  public final TextView teacherDesignation;

  @NonNull
  public final ImageView teacherImage;

  @NonNull
  public final androidx.cardview.widget.CardView teacherImageCard;

  @NonNull
  public final TextView teacherName;

  /**
   * Parameters run pitch1 group, pitch2 group, card, designation, image, image card, name, which
   * differs from the field order, so a subclass must pass arguments in this sequence.
   */
  protected TeacherCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pitch1Count, NetworkCircularImageView pitch1Dot, TextView pitch1Type,
      TextView pitch2Count, NetworkCircularImageView pitch2Dot, TextView pitch2Type,
      MaterialCardView card, TextView teacherDesignation, ImageView teacherImage,
      androidx.cardview.widget.CardView teacherImageCard, TextView teacherName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pitch1Count = pitch1Count;
    this.pitch1Dot = pitch1Dot;
    this.pitch1Type = pitch1Type;
    this.pitch2Count = pitch2Count;
    this.pitch2Dot = pitch2Dot;
    this.pitch2Type = pitch2Type;
    this.card = card;
    this.teacherDesignation = teacherDesignation;
    this.teacherImage = teacherImage;
    this.teacherImageCard = teacherImageCard;
    this.teacherName = teacherName;
  }
}
