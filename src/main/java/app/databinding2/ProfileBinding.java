/*
 * Holds final references for a profile layout: a progress bar, three text views, three ImageViews,
 * a NetworkCircularImageView avatar and a LinearLayout info section. A concrete subclass sets them
 * once through the protected constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class ProfileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final NetworkCircularImageView avatarImage;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The three ImageViews (avatarView, badgeView and iconView) and the three TextViews are not
     * grouped together in this list. A subclass must match each position exactly, because a swap
     * between views of the same type still compiles.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ProgressBar progressBar, TextView nameView, ImageView avatarView,
                             TextView subtitleView, ImageView badgeView, TextView detailView, LinearLayout infoLayout,
                             NetworkCircularImageView avatarImage, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.detailView = detailView;
        this.infoLayout = infoLayout;
        this.avatarImage = avatarImage;
        this.iconView = iconView;
    }
}
