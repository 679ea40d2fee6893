/*
 * Holds the instructor card's three views as final fields that a subclass sets once through the
 * constructor; the class binds no data itself.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout overview_profile: an instructor's card: picture, name and short bio.
 */
public abstract class OverviewProfileBinding extends ViewDataBinding {
  public final ImageView profilePicIv;

  public final TextView nameTv;

  public final TextView shortBioTv;

  /**
   * The arguments after the local field count are stored in the same order, and ViewDataBinding
   * receives the component, root and count.
   */
  protected OverviewProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView profilePicIv, TextView nameTv, TextView shortBioTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profilePicIv = profilePicIv;
    this.nameTv = nameTv;
    this.shortBioTv = shortBioTv;
  }
}
