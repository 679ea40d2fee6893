/*
 * Binds the main home screen to ActivityLayoutBinding: a content frame, a bottom bar of tabs,
 * shadows, a toolbar with several title variants and a progress bar. No data variables are pushed.
 * The public constructor has mapBindings place 68 views plus the root into a 69-slot array. The
 * private constructor casts each slot to its widget type and passes them to the superclass in an
 * order unrelated to slot numbers. The root is kept here, and a first rebind is requested. As in
 * the other plain bindings, the remaining methods only set, test and clear mDirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.R;

public class HomeActivityBinding extends ActivityLayoutBinding {
  private static final IncludedLayouts includes = null;

  /**
   * Each id's slot number is both its index in the mapped array and the index cast in the
   * constructor below, so changing a number here means changing the matching cast too.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // Slot 1 is the frame that receives the screen's content; it reaches the superclass as a
    // FrameLayout.
    viewIdMap.put(R.id.flContent, 1);
    // Slots 3 to 48 hold the tabs, each as a run of consecutive slots: for example, home is button
    // 3, divider 4, icon 5 and label 6. Runs differ in length: courses has no divider (21 to 23),
    // and the practise tab uses six slots (11 to 16).
    viewIdMap.put(R.id.bottom_tabs, 2);
    viewIdMap.put(R.id.button_home, 3);
    viewIdMap.put(R.id.horizontal_div_home_tab, 4);
    viewIdMap.put(R.id.home_button_iv, 5);
    viewIdMap.put(R.id.main_button_home, 6);
    viewIdMap.put(R.id.button_tests, 7);
    viewIdMap.put(R.id.horizontal_div_test_tab, 8);
    viewIdMap.put(R.id.test_button_iv, 9);
    viewIdMap.put(R.id.main_button_tests, 10);
    viewIdMap.put(R.id.select_courses_rl, 11);
    viewIdMap.put(R.id.horizontal_div_select_tab, 12);
    viewIdMap.put(R.id.select_button_iv, 13);
    viewIdMap.put(R.id.select_tab_text_ll, 14);
    viewIdMap.put(R.id.main_button_practise, 15);
    viewIdMap.put(R.id.select_antenna_iv, 16);
    viewIdMap.put(R.id.button_study, 17);
    viewIdMap.put(R.id.horizontal_div_study_tab, 18);
    viewIdMap.put(R.id.study_button_iv, 19);
    viewIdMap.put(R.id.main_button_study, 20);
    viewIdMap.put(R.id.button_courses, 21);
    viewIdMap.put(R.id.course_button_iv, 22);
    viewIdMap.put(R.id.main_button_courses, 23);
    viewIdMap.put(R.id.button_doubts, 24);
    viewIdMap.put(R.id.horizontal_div_doubts_tab, 25);
    viewIdMap.put(R.id.doubts_button_iv, 26);
    viewIdMap.put(R.id.main_button_doubt, 27);
    viewIdMap.put(R.id.button_skill, 28);
    viewIdMap.put(R.id.horizontal_div_skills_tab, 29);
    viewIdMap.put(R.id.skills_button_iv, 30);
    viewIdMap.put(R.id.main_button_skills, 31);
    viewIdMap.put(R.id.button_exam, 32);
    viewIdMap.put(R.id.horizontal_div_exam_tab, 33);
    viewIdMap.put(R.id.exam_button_iv, 34);
    viewIdMap.put(R.id.main_button_exam, 35);
    viewIdMap.put(R.id.button_pass, 36);
    viewIdMap.put(R.id.horizontal_div_pass_tab, 37);
    viewIdMap.put(R.id.pass_button_iv, 38);
    viewIdMap.put(R.id.main_button_pass, 39);
    viewIdMap.put(R.id.button_super, 40);
    viewIdMap.put(R.id.horizontal_div_super, 41);
    viewIdMap.put(R.id.super_button_iv, 42);
    viewIdMap.put(R.id.main_button_super, 43);
    // The live class tab alone has a fifth slot, 48, for a tag text.
    viewIdMap.put(R.id.button_live_class, 44);
    viewIdMap.put(R.id.horizontal_div_live_class_tab, 45);
    viewIdMap.put(R.id.live_class_button_iv, 46);
    viewIdMap.put(R.id.live_class_button_text, 47);
    viewIdMap.put(R.id.tag_tv_live_class, 48);
    // Slots 49 and 50 are two separate shadow views, passed as plain Views.
    viewIdMap.put(R.id.action_bar_shadow, 49);
    viewIdMap.put(R.id.shadow_view, 50);
    // Slots 51 to 58 form the standard toolbar: the Toolbar, a MaterialCardView, a
    // ConstraintLayout, the search text and progress, and a title block.
    viewIdMap.put(R.id.toolbar_actionbar, 51);
    viewIdMap.put(R.id.toolbar_mcv, 52);
    viewIdMap.put(R.id.toolbar_cl, 53);
    viewIdMap.put(R.id.search_tv, 54);
    viewIdMap.put(R.id.search_progress, 55);
    viewIdMap.put(R.id.toolbar_texts, 56);
    viewIdMap.put(R.id.toolbar_title_tv, 57);
    viewIdMap.put(R.id.toolbar_sub_title, 58);
    // Slots 59 to 63 make up a second toolbar variant, and 64 to 67 a third.
    viewIdMap.put(R.id.toolBarSuper, 59);
    viewIdMap.put(R.id.superLogo, 60);
    viewIdMap.put(R.id.goalTitle, 61);
    viewIdMap.put(R.id.searchIcon, 62);
    viewIdMap.put(R.id.allPassesTv, 63);
    viewIdMap.put(R.id.toolBarMasterclass, 64);
    viewIdMap.put(R.id.liveClassTitle, 65);
    viewIdMap.put(R.id.mc_free_tv, 66);
    viewIdMap.put(R.id.groupingTagTitle, 67);
    // Slot 68 is the highest index in use, which fixes the array length passed to mapBindings.
    viewIdMap.put(R.id.pb_dashboard, 68);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // pending rebind flags; -1 marks everything dirty
  private long mDirtyFlags = -1L;

  public HomeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length 69 is the top slot, 68, plus the root at 0. An id added with slot 69 needs
    // this raised to 70.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 69, includes, viewIdMap));
  }
  private HomeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Sixty-eight casts follow, one for every slot from 1 to 68, in the superclass's parameter
    // order, starting with the shadow at slot 49. Each cast type must match the widget in the
    // layout, or construction fails with a ClassCastException. A slot whose id is missing from the
    // layout holds null, and casting null succeeds without error.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[49]
        , (android.widget.TextView) bindings[63]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[21]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.RelativeLayout) bindings[32]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[44]
        , (android.widget.RelativeLayout) bindings[36]
        , (android.widget.RelativeLayout) bindings[28]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.RelativeLayout) bindings[40]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[61]
        , (android.widget.TextView) bindings[67]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[25]
        , (android.view.View) bindings[33]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[45]
        , (android.view.View) bindings[37]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[29]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[41]
        , (android.view.View) bindings[8]
        , (android.widget.ImageView) bindings[46]
        , (android.widget.TextView) bindings[47]
        , (android.widget.TextView) bindings[65]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[66]
        , (android.widget.ImageView) bindings[38]
        , (android.widget.ProgressBar) bindings[68]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
        , (android.widget.ProgressBar) bindings[55]
        , (android.widget.TextView) bindings[54]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[14]
        , (android.view.View) bindings[50]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[42]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[60]
        , (android.widget.TextView) bindings[48]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[64]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
        , (androidx.appcompat.widget.Toolbar) bindings[51]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
        , (com.google.android.material.card.MaterialCardView) bindings[52]
        , (android.widget.TextView) bindings[58]
        , (android.widget.LinearLayout) bindings[56]
        , (android.widget.TextView) bindings[57]
        );
    // Slot 0 is not passed to the superclass; this class keeps the root ConstraintLayout in its
    // own field.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings relied on while mapping the root.
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view so that it can later be found from that view.
    setRootTag(root);
    // Runs last, after every field is assigned, because it schedules executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Asks the library to schedule a rebind pass, which later calls executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    // Only resets the flag, because this binding has no expressions to evaluate.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
