/*
 * Binds a toolbar of ten id'd views, from the title and timer to the submit button, and stores
 * each in its own public final field. sViewsWithIds gives every id a slot from 1 to 10, and
 * mapBindings returns an 11-slot array with the root at slot 0. The constructor casts slots 1 to
 * 10 into the fields. The root is then untagged, linked to this binding and rebound; with no
 * variables, the rebind only clears mDirtyFlags.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/toolbar_mutiple_textviews.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ToolbarMutipleTextviewsBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must agree with the indexes read in the constructor; for example timer_text is
    // slot 3 and so becomes timerText.
    sViewsWithIds.put(R.id.content_title, 1);
    sViewsWithIds.put(R.id.timer_container, 2);
    sViewsWithIds.put(R.id.timer_text, 3);
    sViewsWithIds.put(R.id.progress_pb, 4);
    sViewsWithIds.put(R.id.pause_iv, 5);
    sViewsWithIds.put(R.id.change_lang_icon, 6);
    sViewsWithIds.put(R.id.calculator_icon, 7);
    sViewsWithIds.put(R.id.taq_count_cv_toolbar, 8);
    sViewsWithIds.put(R.id.taq_count_tv_toolbar, 9);
    sViewsWithIds.put(R.id.submit_quiz_btn, 10);
  }

  /**
   * Each is set once in the constructor from its mapped slot; the field's declared type is the
   * cast used there.
   */
  public final android.widget.TextView contentTitle;
  public final android.widget.LinearLayout timerContainer;
  public final android.widget.TextView timerText;
  public final android.widget.ProgressBar progressPb;
  public final android.widget.ImageView pauseIv;
  public final android.widget.ImageView changeLangIcon;
  public final android.widget.ImageView calculatorIcon;
  public final androidx.cardview.widget.CardView taqCountCvToolbar;
  public final android.widget.TextView taqCountTvToolbar;
  public final android.widget.TextView submitQuizBtn;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ToolbarMutipleTextviewsBinding(DataBindingComponent bindingComponent, View root) {
    // 11 is the root slot plus the ten ids, that is, the highest slot 10 plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ToolbarMutipleTextviewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.contentTitle = (android.widget.TextView) bindings[1];
    this.timerContainer = (android.widget.LinearLayout) bindings[2];
    this.timerText = (android.widget.TextView) bindings[3];
    this.progressPb = (android.widget.ProgressBar) bindings[4];
    this.pauseIv = (android.widget.ImageView) bindings[5];
    this.changeLangIcon = (android.widget.ImageView) bindings[6];
    this.calculatorIcon = (android.widget.ImageView) bindings[7];
    // If a view's type in the layout differs from its cast, such as slot 8 not being a CardView,
    // this constructor throws ClassCastException.
    this.taqCountCvToolbar = (androidx.cardview.widget.CardView) bindings[8];
    this.taqCountTvToolbar = (android.widget.TextView) bindings[9];
    this.submitQuizBtn = (android.widget.TextView) bindings[10];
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
