/*
 * Declares the view references for a large screen layout: an app bar with a collapsing toolbar,
 * cards, a list, shimmer placeholders, stat texts, dividers and buttons. The constructor first
 * hands the binding component, root and local field count to ViewDataBinding. It then stores every
 * view a subclass passes in, in the same order as the fields. There is no binding logic here, and
 * dirty tracking belongs to the subclass. Five further fields, for a header and four buttons, are
 * left for other code to assign after construction.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The class is abstract, so only a subclass that has already located the views can create it.
 * Every final field below is fixed at construction and cannot be replaced later.
 */
public abstract class HomeScreenBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final MaterialCardView topCard;
    public final MaterialCardView bottomCard;
    public final TextView titleText;
    public final TextView subtitleText;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView coverImage;
    public final TextView coverTitle;
    /**
     * Dividers, spacers and separators are typed as plain View, so only View methods such as
     * setVisibility are available on them without a cast.
     */
    public final View coverDivider;
    public final LottieAnimationView loadingAnimation;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    /**
     * A RecyclerView shows nothing until an adapter and a layout manager are set on it, and this
     * class sets neither.
     */
    public final RecyclerView listView;
    public final ConstraintLayout listContainer;
    public final RelativeLayout emptyLayout;
    public final ConstraintLayout bannerLayout;
    public final MaterialCardView bannerCard;
    /**
     * Its type comes from this package rather than from a widget library, yet the constructor
     * passes and stores it the same way as the views.
     */
    public final IncludedBinding includedBinding;
    public final View bannerDivider;
    public final MaterialCardView summaryCard;
    public final MaterialCardView detailCard;
    public final ConstraintLayout detailLayout;
    /**
     * Two ShimmerFrameLayout fields exist, this one and bottomShimmer, and each refers to a
     * different view passed in separately.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView statText1;
    public final TextView statText2;
    public final TextView statText3;
    public final TextView statText4;
    public final TextView statText5;
    public final TextView statText6;
    public final TextView extraText;
    /**
     * A NestedScrollView accepts only one direct child, so whatever it scrolls must sit inside a
     * single container in the layout.
     */
    public final NestedScrollView scrollView;
    public final TextView footerText;
    public final ConstraintLayout tabLayout;
    public final RelativeLayout toolbarLayout;
    public final FrameLayout frameContainer;
    public final MaterialButton primaryButton;
    public final View dividerA;
    public final View dividerB;
    public final View dividerC;
    public final View dividerD;
    public final View dividerE;
    public final View dividerF;
    public final MaterialCardView infoCard;
    public final ConstraintLayout infoLayout;
    public final MaterialCardView actionCard;
    public final View actionDivider;
    public final View actionSpacer;
    public final MaterialButton secondaryButton;
    public final ConstraintLayout bottomLayout;
    public final ShimmerFrameLayout bottomShimmer;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final View separatorOne;
    public final View separatorTwo;
    public final View separatorThree;
    public final ImageView arrowIcon;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final ConstraintLayout progressLayout;
    public final TextView progressText;
    public final View progressDivider;
    public final View progressSpacer;
    public final View progressTrack;
    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so code that expects the
     * platform class cannot take this field.
     */
    public final Toolbar toolbar;
    public final ImageView backIcon;
    public final TextView toolbarTitle;
    public final MaterialButton ctaButton;
    public final TextView ctaText;
    /** Set by the concrete binding after its views are found (the lesson page's masterclass header and buttons). */
    public LessonHeaderMasterclassBinding headerMasterclass;
    /**
     * These four buttons are neither final nor set by the constructor. They stay null until some
     * other code assigns them, and any code can overwrite them, so a reader must handle null.
     */
    public MaterialButton remindBtn;
    public MaterialButton enrollBTN;
    public MaterialButton btnnotes;
    public MaterialButton btnSeriesDetails;

    /**
     * Views are matched to fields by position only. If a subclass swaps two arguments of the same
     * type, such as statText1 and statText2 or two of the View dividers, the code still compiles
     * but wires the wrong view into each field.
     */
    protected HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, MaterialCardView topCard, MaterialCardView bottomCard,
            TextView titleText, TextView subtitleText, CollapsingToolbarLayout collapsingToolbar,
            ConstraintLayout headerLayout, ConstraintLayout contentLayout,
            ConstraintLayout footerLayout, ImageView coverImage, TextView coverTitle,
            View coverDivider, LottieAnimationView loadingAnimation, View divider1, View divider2,
            View divider3, View divider4, RecyclerView listView, ConstraintLayout listContainer,
            RelativeLayout emptyLayout, ConstraintLayout bannerLayout, MaterialCardView bannerCard,
            IncludedBinding includedBinding, View bannerDivider, MaterialCardView summaryCard,
            MaterialCardView detailCard, ConstraintLayout detailLayout,
            ShimmerFrameLayout shimmerLayout, TextView statText1, TextView statText2,
            TextView statText3, TextView statText4, TextView statText5, TextView statText6,
            TextView extraText, NestedScrollView scrollView, TextView footerText,
            ConstraintLayout tabLayout, RelativeLayout toolbarLayout, FrameLayout frameContainer,
            MaterialButton primaryButton, View dividerA, View dividerB, View dividerC,
            View dividerD, View dividerE, View dividerF, MaterialCardView infoCard,
            ConstraintLayout infoLayout, MaterialCardView actionCard, View actionDivider,
            View actionSpacer, MaterialButton secondaryButton, ConstraintLayout bottomLayout,
            ShimmerFrameLayout bottomShimmer, ImageView iconOne, ImageView iconTwo,
            View separatorOne, View separatorTwo, View separatorThree, ImageView arrowIcon,
            TextView labelOne, TextView labelTwo, ConstraintLayout progressLayout,
            TextView progressText, View progressDivider, View progressSpacer, View progressTrack,
            Toolbar toolbar, ImageView backIcon, TextView toolbarTitle, MaterialButton ctaButton,
            TextView ctaText) {
        // The super call must come first in Java. _localFieldCount sizes ViewDataBinding's table
        // of observed local fields, and 0 means no field is watched.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments follow the parameter list one for one. A new view needs a field, a
        // parameter in the matching position and an assignment here; if the assignment is missing,
        // the final field fails to compile.
        this.appBar = appBar;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.collapsingToolbar = collapsingToolbar;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.coverImage = coverImage;
        this.coverTitle = coverTitle;
        this.coverDivider = coverDivider;
        this.loadingAnimation = loadingAnimation;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.listView = listView;
        this.listContainer = listContainer;
        this.emptyLayout = emptyLayout;
        this.bannerLayout = bannerLayout;
        this.bannerCard = bannerCard;
        // The included object is stored by reference, so the caller and this binding share the
        // same instance.
        this.includedBinding = includedBinding;
        this.bannerDivider = bannerDivider;
        this.summaryCard = summaryCard;
        this.detailCard = detailCard;
        this.detailLayout = detailLayout;
        this.shimmerLayout = shimmerLayout;
        this.statText1 = statText1;
        this.statText2 = statText2;
        this.statText3 = statText3;
        this.statText4 = statText4;
        this.statText5 = statText5;
        this.statText6 = statText6;
        this.extraText = extraText;
        this.scrollView = scrollView;
        this.footerText = footerText;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
        this.frameContainer = frameContainer;
        this.primaryButton = primaryButton;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
        this.dividerD = dividerD;
        this.dividerE = dividerE;
        this.dividerF = dividerF;
        this.infoCard = infoCard;
        this.infoLayout = infoLayout;
        this.actionCard = actionCard;
        this.actionDivider = actionDivider;
        this.actionSpacer = actionSpacer;
        this.secondaryButton = secondaryButton;
        this.bottomLayout = bottomLayout;
        this.bottomShimmer = bottomShimmer;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
        this.separatorThree = separatorThree;
        this.arrowIcon = arrowIcon;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.progressLayout = progressLayout;
        this.progressText = progressText;
        this.progressDivider = progressDivider;
        this.progressSpacer = progressSpacer;
        this.progressTrack = progressTrack;
        this.toolbar = toolbar;
        this.backIcon = backIcon;
        this.toolbarTitle = toolbarTitle;
        this.ctaButton = ctaButton;
        this.ctaText = ctaText;
    }
}
