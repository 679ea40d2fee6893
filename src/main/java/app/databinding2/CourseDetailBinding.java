/*
 * Declares an abstract binding that holds one public final reference per view or included layout
 * in a large screen layout, from a TabLayout and ViewPager2 to a RecyclerView and a
 * YouTubePlayerView. A subclass collects the references and passes them through the single
 * protected constructor, which stores each one in the field of the same name. Callers then read
 * the fields directly. No variables, observers or bind logic live here, so dirty tracking and
 * executeBindings() are left entirely to the subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.dornerio.tbapp.customviews.MovableFloatingActionButton;

/**
 * Abstract, with only a protected constructor, so an instance exists only through a subclass that
 * supplies every view.
 */
public abstract class CourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Included layouts are exposed as their own binding objects rather than as views. The root view
   * of an included layout comes from getRoot() on that binding.
   */
  @NonNull
  public final IncludedLayoutBinding includedLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * This included binding's type is qualified with the components package, unlike the other
   * included bindings, which are referenced without a package.
   */
  @NonNull
  public final components.IncludedLayout2Binding includedLayout2;

  @NonNull
  public final Chip chip;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Typed as plain View, so only the View API is available here; anything more needs a cast at the
   * call site.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final IncludedLayout3Binding includedLayout3;

  @NonNull
  public final IncludedLayout4Binding includedLayout4;

  @NonNull
  public final IncludedLayout5Binding includedLayout5;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final IncludedLayout6Binding includedLayout6;

  @NonNull
  public final IncludedLayout7Binding includedLayout7;

  @NonNull
  public final IncludedLayout8Binding includedLayout8;

  @NonNull
  public final IncludedLayout9Binding includedLayout9;

  @NonNull
  public final IncludedLayout10Binding includedLayout10;

  @NonNull
  public final IncludedLayout11Binding includedLayout11;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final IncludedLayout12Binding includedLayout12;

  @NonNull
  public final IncludedLayout13Binding includedLayout13;

  @NonNull
  public final IncludedLayout14Binding includedLayout14;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final IncludedLayout15Binding includedLayout15;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final View view7;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final IncludedLayout16Binding includedLayout16;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View view8;

  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final IncludedLayout17Binding includedLayout17;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final IncludedLayout18Binding includedLayout18;

  /**
   * Declared as AppCompatImageView, while imageView and imageView2 are plain ImageView. Only this
   * one exposes the AppCompat-specific API without a cast.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final IncludedLayout19Binding includedLayout19;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final MovableFloatingActionButton movableFloatingActionButton;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final FrameLayout frameLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final FrameLayout frameLayout7;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final YouTubePlayerView youTubePlayerView;

  /**
   * Parameters follow field declaration order. Many share a type: eight View, seven FrameLayout,
   * six TextView, four ConstraintLayout, and pairs of LinearLayout, RelativeLayout,
   * MaterialCardView, MaterialButton, ProgressBar and ImageView. Swapping two same-typed arguments
   * therefore compiles and silently binds the wrong view to a field.
   */
  protected CourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, TabLayout tabLayout, FrameLayout frameLayout,
      IncludedLayoutBinding includedLayout, ViewPager2 viewPager,
      components.IncludedLayout2Binding includedLayout2, Chip chip, LinearLayout linearLayout,
      RelativeLayout relativeLayout, LinearLayout linearLayout2, TextView textView,
      TextView textView2, View view, View view2, ConstraintLayout constraintLayout2,
      IncludedLayout3Binding includedLayout3, IncludedLayout4Binding includedLayout4,
      IncludedLayout5Binding includedLayout5, View view3, View view4,
      IncludedLayout6Binding includedLayout6, IncludedLayout7Binding includedLayout7,
      IncludedLayout8Binding includedLayout8, IncludedLayout9Binding includedLayout9,
      IncludedLayout10Binding includedLayout10, IncludedLayout11Binding includedLayout11,
      View view5, View view6, IncludedLayout12Binding includedLayout12,
      IncludedLayout13Binding includedLayout13, IncludedLayout14Binding includedLayout14,
      FrameLayout frameLayout2, MaterialCardView cardView, FragmentContainerView fragmentContainer,
      IncludedLayout15Binding includedLayout15, MaterialButton button, FrameLayout frameLayout3,
      View view7, MaterialButton button2, IncludedLayout16Binding includedLayout16,
      ProgressBar progressBar, View view8, MaterialCardView cardView2, TextView textView3,
      ImageView imageView, TextView textView4, IncludedLayout17Binding includedLayout17,
      FrameLayout frameLayout4, IncludedLayout18Binding includedLayout18,
      AppCompatImageView appCompatImageView, FrameLayout frameLayout5,
      SwipeRefreshLayout swipeRefreshLayout, IncludedLayout19Binding includedLayout19,
      FloatingActionButton floatingActionButton,
      MovableFloatingActionButton movableFloatingActionButton, TextView textView5,
      RelativeLayout relativeLayout2, FrameLayout frameLayout6, ConstraintLayout constraintLayout3,
      CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout4,
      FrameLayout frameLayout7, ProgressBar progressBar2, RecyclerView recyclerView,
      ImageView imageView2, TextView textView6, YouTubePlayerView youTubePlayerView) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    // _bindingComponent is typed Object here and is passed straight through.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into the field of the same name with no null check, so a
    // null argument leaves that @NonNull field null.
    this.constraintLayout = constraintLayout;
    this.tabLayout = tabLayout;
    this.frameLayout = frameLayout;
    // The included binding is stored as given; this class does not register it as a contained
    // binding or observe it.
    this.includedLayout = includedLayout;
    this.viewPager = viewPager;
    this.includedLayout2 = includedLayout2;
    this.chip = chip;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.linearLayout2 = linearLayout2;
    this.textView = textView;
    this.textView2 = textView2;
    this.view = view;
    this.view2 = view2;
    this.constraintLayout2 = constraintLayout2;
    this.includedLayout3 = includedLayout3;
    this.includedLayout4 = includedLayout4;
    this.includedLayout5 = includedLayout5;
    this.view3 = view3;
    this.view4 = view4;
    this.includedLayout6 = includedLayout6;
    this.includedLayout7 = includedLayout7;
    this.includedLayout8 = includedLayout8;
    this.includedLayout9 = includedLayout9;
    this.includedLayout10 = includedLayout10;
    this.includedLayout11 = includedLayout11;
    this.view5 = view5;
    this.view6 = view6;
    this.includedLayout12 = includedLayout12;
    this.includedLayout13 = includedLayout13;
    this.includedLayout14 = includedLayout14;
    this.frameLayout2 = frameLayout2;
    this.cardView = cardView;
    this.fragmentContainer = fragmentContainer;
    this.includedLayout15 = includedLayout15;
    this.button = button;
    this.frameLayout3 = frameLayout3;
    this.view7 = view7;
    this.button2 = button2;
    this.includedLayout16 = includedLayout16;
    this.progressBar = progressBar;
    this.view8 = view8;
    this.cardView2 = cardView2;
    this.textView3 = textView3;
    this.imageView = imageView;
    this.textView4 = textView4;
    this.includedLayout17 = includedLayout17;
    this.frameLayout4 = frameLayout4;
    this.includedLayout18 = includedLayout18;
    this.appCompatImageView = appCompatImageView;
    this.frameLayout5 = frameLayout5;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.includedLayout19 = includedLayout19;
    this.floatingActionButton = floatingActionButton;
    this.movableFloatingActionButton = movableFloatingActionButton;
    this.textView5 = textView5;
    this.relativeLayout2 = relativeLayout2;
    this.frameLayout6 = frameLayout6;
    this.constraintLayout3 = constraintLayout3;
    this.coordinatorLayout = coordinatorLayout;
    this.constraintLayout4 = constraintLayout4;
    this.frameLayout7 = frameLayout7;
    this.progressBar2 = progressBar2;
    this.recyclerView = recyclerView;
    this.imageView2 = imageView2;
    this.textView6 = textView6;
    this.youTubePlayerView = youTubePlayerView;
  }
}
