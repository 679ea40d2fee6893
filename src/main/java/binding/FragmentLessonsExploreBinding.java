/*
 * Maps the inflated lessons explore screen into the many view fields of HomeScreenBinding. The
 * public constructor has mapBindings collect views by id into a 74-slot array. The private
 * constructor casts slots 1 to 73 in the order of HomeScreenBinding's constructor parameters,
 * wraps the lesson card include in its own binding, then fills five more fields by findViewById.
 * It ends by clearing the root's tag, registering with setRootTag and scheduling a first bind;
 * executeBindings then only clears the dirty flag, as there are no variables.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The generated binding of layout/fragment_lessons_explore.xml: finds the views of the inflated layout and fills
 * the fields of HomeScreenBinding.
 */
public class FragmentLessonsExploreBinding extends HomeScreenBinding {

  /**
   * The mapping handles no included layouts; the lesson card and masterclass header are wrapped by
   * hand in the constructor.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id's number is the slot its view lands in, and it must match the cast and parameter
    // position in the super call. For example, top_card is put at 2, so bindings[2] is cast to
    // MaterialCardView as the third view argument. A new view needs a free slot and a larger array
    // size in the public constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.top_card, 2);
    sViewsWithIds.put(R.id.bottom_card, 3);
    sViewsWithIds.put(R.id.title_text, 4);
    sViewsWithIds.put(R.id.subtitle_text, 5);
    sViewsWithIds.put(R.id.collapsing_toolbar, 6);
    sViewsWithIds.put(R.id.header_layout, 7);
    sViewsWithIds.put(R.id.content_layout, 8);
    sViewsWithIds.put(R.id.footer_layout, 9);
    sViewsWithIds.put(R.id.cover_image, 10);
    sViewsWithIds.put(R.id.cover_title, 11);
    sViewsWithIds.put(R.id.cover_divider, 12);
    sViewsWithIds.put(R.id.loading_animation, 13);
    sViewsWithIds.put(R.id.divider1, 14);
    sViewsWithIds.put(R.id.divider2, 15);
    sViewsWithIds.put(R.id.divider3, 16);
    sViewsWithIds.put(R.id.divider4, 17);
    sViewsWithIds.put(R.id.list_view, 18);
    sViewsWithIds.put(R.id.list_container, 19);
    sViewsWithIds.put(R.id.empty_layout, 20);
    sViewsWithIds.put(R.id.banner_layout, 21);
    sViewsWithIds.put(R.id.banner_card, 22);
    // Slot 23 is skipped because the super call's argument in that position is the lesson card
    // binding built from findViewById, so bindings[23] is never read.
    sViewsWithIds.put(R.id.banner_divider, 24);
    sViewsWithIds.put(R.id.summary_card, 25);
    sViewsWithIds.put(R.id.detail_card, 26);
    sViewsWithIds.put(R.id.detail_layout, 27);
    sViewsWithIds.put(R.id.shimmer_layout, 28);
    sViewsWithIds.put(R.id.stat_text1, 29);
    sViewsWithIds.put(R.id.stat_text2, 30);
    sViewsWithIds.put(R.id.stat_text3, 31);
    sViewsWithIds.put(R.id.stat_text4, 32);
    sViewsWithIds.put(R.id.stat_text5, 33);
    sViewsWithIds.put(R.id.stat_text6, 34);
    sViewsWithIds.put(R.id.extra_text, 35);
    sViewsWithIds.put(R.id.scroll_view, 36);
    sViewsWithIds.put(R.id.footer_text, 37);
    sViewsWithIds.put(R.id.tab_layout, 38);
    sViewsWithIds.put(R.id.toolbar_layout, 39);
    sViewsWithIds.put(R.id.frame_container, 40);
    sViewsWithIds.put(R.id.primary_button, 41);
    sViewsWithIds.put(R.id.divider_a, 42);
    sViewsWithIds.put(R.id.divider_b, 43);
    sViewsWithIds.put(R.id.divider_c, 44);
    sViewsWithIds.put(R.id.divider_d, 45);
    sViewsWithIds.put(R.id.divider_e, 46);
    sViewsWithIds.put(R.id.divider_f, 47);
    sViewsWithIds.put(R.id.info_card, 48);
    sViewsWithIds.put(R.id.info_layout, 49);
    sViewsWithIds.put(R.id.action_card, 50);
    sViewsWithIds.put(R.id.action_divider, 51);
    sViewsWithIds.put(R.id.action_spacer, 52);
    sViewsWithIds.put(R.id.secondary_button, 53);
    sViewsWithIds.put(R.id.bottom_layout, 54);
    sViewsWithIds.put(R.id.bottom_shimmer, 55);
    sViewsWithIds.put(R.id.icon_one, 56);
    sViewsWithIds.put(R.id.icon_two, 57);
    sViewsWithIds.put(R.id.separator_one, 58);
    sViewsWithIds.put(R.id.separator_two, 59);
    sViewsWithIds.put(R.id.separator_three, 60);
    sViewsWithIds.put(R.id.arrow_icon, 61);
    sViewsWithIds.put(R.id.label_one, 62);
    sViewsWithIds.put(R.id.label_two, 63);
    sViewsWithIds.put(R.id.progress_layout, 64);
    sViewsWithIds.put(R.id.progress_text, 65);
    sViewsWithIds.put(R.id.progress_divider, 66);
    sViewsWithIds.put(R.id.progress_spacer, 67);
    sViewsWithIds.put(R.id.progress_track, 68);
    sViewsWithIds.put(R.id.toolbar, 69);
    sViewsWithIds.put(R.id.back_icon, 70);
    sViewsWithIds.put(R.id.toolbar_title, 71);
    sViewsWithIds.put(R.id.cta_button, 72);
    sViewsWithIds.put(R.id.cta_text, 73);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentLessonsExploreBinding(DataBindingComponent bindingComponent, View root) {
    // 74 gives slots 0 to 73, the highest number used in sViewsWithIds; no id here uses slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds));
  }

  private FragmentLessonsExploreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view whose type differs from its cast throws ClassCastException, and a missing id passes
    // null. For example, bindings[20] must be a RelativeLayout and bindings[36] a
    // NestedScrollView.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (MaterialCardView) bindings[2]
        , (MaterialCardView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (CollapsingToolbarLayout) bindings[6]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[8]
        , (ConstraintLayout) bindings[9]
        , (ImageView) bindings[10]
        , (TextView) bindings[11]
        , (View) bindings[12]
        , (LottieAnimationView) bindings[13]
        , (View) bindings[14]
        , (View) bindings[15]
        , (View) bindings[16]
        , (View) bindings[17]
        , (RecyclerView) bindings[18]
        , (ConstraintLayout) bindings[19]
        , (RelativeLayout) bindings[20]
        , (ConstraintLayout) bindings[21]
        , (MaterialCardView) bindings[22]
        , new LessonIncludedCardBinding(root.findViewById(R.id.lesson_included_card))
        , (View) bindings[24]
        , (MaterialCardView) bindings[25]
        , (MaterialCardView) bindings[26]
        , (ConstraintLayout) bindings[27]
        , (ShimmerFrameLayout) bindings[28]
        , (TextView) bindings[29]
        , (TextView) bindings[30]
        , (TextView) bindings[31]
        , (TextView) bindings[32]
        , (TextView) bindings[33]
        , (TextView) bindings[34]
        , (TextView) bindings[35]
        , (NestedScrollView) bindings[36]
        , (TextView) bindings[37]
        , (ConstraintLayout) bindings[38]
        , (RelativeLayout) bindings[39]
        , (FrameLayout) bindings[40]
        , (MaterialButton) bindings[41]
        , (View) bindings[42]
        , (View) bindings[43]
        , (View) bindings[44]
        , (View) bindings[45]
        , (View) bindings[46]
        , (View) bindings[47]
        , (MaterialCardView) bindings[48]
        , (ConstraintLayout) bindings[49]
        , (MaterialCardView) bindings[50]
        , (View) bindings[51]
        , (View) bindings[52]
        , (MaterialButton) bindings[53]
        , (ConstraintLayout) bindings[54]
        , (ShimmerFrameLayout) bindings[55]
        , (ImageView) bindings[56]
        , (ImageView) bindings[57]
        , (View) bindings[58]
        , (View) bindings[59]
        , (View) bindings[60]
        , (ImageView) bindings[61]
        , (TextView) bindings[62]
        , (TextView) bindings[63]
        , (ConstraintLayout) bindings[64]
        , (TextView) bindings[65]
        , (View) bindings[66]
        , (View) bindings[67]
        , (View) bindings[68]
        , (Toolbar) bindings[69]
        , (ImageView) bindings[70]
        , (TextView) bindings[71]
        , (MaterialButton) bindings[72]
        , (TextView) bindings[73]);
    // These five fields are set after the super call rather than through it, each by its own
    // findViewById over the whole tree, so each is null if its id is absent.
    headerMasterclass = new LessonHeaderMasterclassBinding(root.findViewById(R.id.header_masterclass));
    remindBtn = root.findViewById(R.id.remind_btn);
    enrollBTN = root.findViewById(R.id.enroll_btn);
    btnnotes = root.findViewById(R.id.btnnotes);
    btnSeriesDetails = root.findViewById(R.id.btn_series_details);
    // Tag work comes after every field is set: the root's plain tag is cleared and setRootTag
    // links the root to this binding.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound to views; clearing the flag is all a rebind does, after which
    // hasPendingBindings returns false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
