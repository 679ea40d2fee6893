/*
 * Collects the views of a screen: an app bar, toolbar, tabs, a view pager, a bottom bar with an
 * action button, banner and close images, a thumbnail, a video player view, overlay and scrim
 * views, and five nested layout bindings. Those nested bindings (includedToolbarBinding,
 * contentBinding, headerBinding, firstIncluded, secondIncluded) expose the included layouts' own
 * views, so code reaches those views through the nested object. The constructor initialises the
 * base binding, then assigns all twenty-two references positionally with no checks.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.dornerio.tbapp.base.AspectRatioImageView;

import binding.ItemBinding;

public abstract class MainScreenBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final DetailCardBaseBinding includedToolbarBinding;

    public final ConstraintLayout contentLayout;

    public final ActionCardBaseBinding contentBinding;

    public final View overlay;

    public final ActionButtonBinding headerBinding;

    public final ImageView bannerImage;

    public final TextView titleText;

    /**
     * Nothing in this class connects the pager to tabs; the two are stored independently.
     */
    public final ViewPager2 pager;

    public final Button actionButton;

    public final ConstraintLayout bottomBar;

    public final View divider;

    public final CoordinatorLayout coordinator;

    public final TabLayout tabs;

    public final Toolbar toolbar;

    public final ConstraintLayout headerLayout;

    public final ImageView closeImage;

    public final View scrim;

    public final ItemBinding firstIncluded;

    public final ItemBinding secondIncluded;

    public final AspectRatioImageView thumbnail;

    /**
     * Stored like any other view. Nothing in this class attaches the player to a lifecycle or
     * releases it.
     */
    public final YouTubePlayerView videoPlayer;

    /**
     * Subclasses must pass arguments in exactly this order. Several parameters share a type (three
     * ConstraintLayouts, three plain Views, two ImageViews, two ItemBindings), so a misordered
     * call still compiles and binds the wrong view.
     */
    protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppBarLayout appBar,
                                DetailCardBaseBinding includedToolbarBinding,
                                ConstraintLayout contentLayout,
                                ActionCardBaseBinding contentBinding,
                                View overlay,
                                ActionButtonBinding headerBinding,
                                ImageView bannerImage,
                                TextView titleText,
                                ViewPager2 pager,
                                Button actionButton,
                                ConstraintLayout bottomBar,
                                View divider,
                                CoordinatorLayout coordinator,
                                TabLayout tabs,
                                Toolbar toolbar,
                                ConstraintLayout headerLayout,
                                ImageView closeImage,
                                View scrim,
                                ItemBinding firstIncluded,
                                ItemBinding secondIncluded,
                                AspectRatioImageView thumbnail,
                                YouTubePlayerView videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);

        this.appBar = appBar;
        this.includedToolbarBinding = includedToolbarBinding;
        this.contentLayout = contentLayout;
        this.contentBinding = contentBinding;
        this.overlay = overlay;
        this.headerBinding = headerBinding;
        this.bannerImage = bannerImage;
        this.titleText = titleText;
        this.pager = pager;
        this.actionButton = actionButton;
        this.bottomBar = bottomBar;
        this.divider = divider;
        this.coordinator = coordinator;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.closeImage = closeImage;
        this.scrim = scrim;
        this.firstIncluded = firstIncluded;
        this.secondIncluded = secondIncluded;
        this.thumbnail = thumbnail;
        this.videoPlayer = videoPlayer;
    }
}
