/*
 * Holds typed references to seventeen views of a card layout, so callers can reach them without
 * findViewById. The public constructor has mapBindings walk the inflated tree once and put each
 * view at the index the static id map gives it. The private constructor casts those slots into the
 * final fields, clears the root's tag, calls setRootTag and marks the binding dirty. The layout
 * has no variables, so a rebind only clears the dirty flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of item_pyp_individual_target_cards.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class ItemPypIndividualTargetCardsBinding extends ViewDataBinding {
  public final android.widget.FrameLayout actionBtnLayout;
  public final android.widget.TextView actionBtnTv;
  public final android.widget.ProgressBar attemptedPb;
  public final android.view.View cutOffIndicator;
  public final android.widget.TextView freeTagTv;
  public final android.widget.FrameLayout labelTagsLayout;
  public final android.view.View languageInfoPopup;
  public final android.widget.TextView languageInfoPopupTv;
  public final android.widget.TextView languageInfoTv;
  public final android.widget.TextView pdfTagTv;
  public final android.view.View syllabusInfoPopup;
  public final android.widget.TextView syllabusInfoPopupTv;
  public final android.widget.TextView syllabusInfoTv;
  public final android.widget.FrameLayout tagsRowLayout;
  public final android.widget.FrameLayout testDetailsLayout;
  public final android.widget.TextView testInfoTv;
  public final android.widget.TextView titleTv;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot in the array that mapBindings fills. For example, the view with id
    // action_btn_layout lands in bindings[1], which the constructor casts to actionBtnLayout.
    // Numbering starts at 1 because slot 0 is left for the root.
    sViewsWithIds.put(R.id.action_btn_layout, 1);
    sViewsWithIds.put(R.id.action_btn_tv, 2);
    sViewsWithIds.put(R.id.attempted_pb, 3);
    sViewsWithIds.put(R.id.cut_off_indicator, 4);
    sViewsWithIds.put(R.id.free_tag_tv, 5);
    sViewsWithIds.put(R.id.label_tags_layout, 6);
    sViewsWithIds.put(R.id.language_info_popup, 7);
    sViewsWithIds.put(R.id.language_info_popup_tv, 8);
    sViewsWithIds.put(R.id.language_info_tv, 9);
    sViewsWithIds.put(R.id.pdf_tag_tv, 10);
    sViewsWithIds.put(R.id.syllabus_info_popup, 11);
    sViewsWithIds.put(R.id.syllabus_info_popup_tv, 12);
    sViewsWithIds.put(R.id.syllabus_info_tv, 13);
    sViewsWithIds.put(R.id.tags_row_layout, 14);
    sViewsWithIds.put(R.id.test_details_layout, 15);
    sViewsWithIds.put(R.id.test_info_tv, 16);
    sViewsWithIds.put(R.id.title_tv, 17);
  }

  /**
   * Every bit is set at first; invalidateAll overwrites this with 0x1 during construction, and
   * hasPendingBindings treats any nonzero value as pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPypIndividualTargetCardsBinding(DataBindingComponent bindingComponent, View root) {
    // 18 slots: the root at index 0 plus the 17 mapped views at 1 to 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private ItemPypIndividualTargetCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The last argument registers zero observable fields, which is why onFieldChange has nothing
    // to react to.
    super(bindingComponent, root, 0);
    // If the layout has a different widget type under an id, the cast throws ClassCastException.
    // If an id is absent, its slot stays null and so does the field.
    this.actionBtnLayout = (android.widget.FrameLayout) bindings[1];
    this.actionBtnTv = (android.widget.TextView) bindings[2];
    this.attemptedPb = (android.widget.ProgressBar) bindings[3];
    this.cutOffIndicator = (android.view.View) bindings[4];
    this.freeTagTv = (android.widget.TextView) bindings[5];
    this.labelTagsLayout = (android.widget.FrameLayout) bindings[6];
    this.languageInfoPopup = (android.view.View) bindings[7];
    this.languageInfoPopupTv = (android.widget.TextView) bindings[8];
    this.languageInfoTv = (android.widget.TextView) bindings[9];
    this.pdfTagTv = (android.widget.TextView) bindings[10];
    this.syllabusInfoPopup = (android.view.View) bindings[11];
    this.syllabusInfoPopupTv = (android.widget.TextView) bindings[12];
    this.syllabusInfoTv = (android.widget.TextView) bindings[13];
    this.tagsRowLayout = (android.widget.FrameLayout) bindings[14];
    this.testDetailsLayout = (android.widget.FrameLayout) bindings[15];
    this.testInfoTv = (android.widget.TextView) bindings[16];
    this.titleTv = (android.widget.TextView) bindings[17];
    // Clears the tag that mapping read, before setRootTag stores this binding on the root.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the single dirty bit. requestRebind runs after the lock is released and schedules
      // executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The layout binds no expressions, so clearing the flag is the whole rebind.
      // hasPendingBindings then returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
