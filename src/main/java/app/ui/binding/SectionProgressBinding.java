/*
 * Binds a section progress layout: a section name, a progress bar, and three rows for marked,
 * unattempted and attempted questions, each with an icon, a title and a count. The public
 * constructor has the library gather the root and eleven views with ids into a 12-slot array, and
 * the private constructor casts each slot and hands it to the base class. Nothing is observed, so
 * the single dirty flag only records whether the rebind requested during construction has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class SectionProgressBinding
  extends SectionProgressBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds;
  private long dirtyFlags;
  private final ConstraintLayout rootLayout;
  
  static {
    (viewsWithIds = new SparseIntArray()).put(R.id.section_name_tv, 1);
    // Slots follow the screen groups: 1 name, 2 progress bar, 3 to 5 marked, 6 to 8 unattempted, 9
    // to 11 attempted, each group as icon, title, count.
    SectionProgressBinding.viewsWithIds.put(R.id.section_progress_pb, 2);
    SectionProgressBinding.viewsWithIds.put(R.id.marked_question_iv, 3);
    SectionProgressBinding.viewsWithIds.put(R.id.marked_question_title_tv, 4);
    SectionProgressBinding.viewsWithIds.put(R.id.marked_question_count_tv, 5);
    SectionProgressBinding.viewsWithIds.put(R.id.unattempted_question_iv, 6);
    SectionProgressBinding.viewsWithIds.put(R.id.unattempted_question_tv, 7);
    SectionProgressBinding.viewsWithIds.put(R.id.unattempted_question_count_tv, 8);
    SectionProgressBinding.viewsWithIds.put(R.id.attempted_question_iv, 9);
    SectionProgressBinding.viewsWithIds.put(R.id.attempted_question_tv, 10);
    SectionProgressBinding.viewsWithIds.put(R.id.attempted_question_count_tv, 11);
  }
  
  public SectionProgressBinding(final DataBindingComponent bindingComponent, final View view) {
    // 12 is the highest slot, 11, plus the root in slot 0.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, SectionProgressBinding.includes, SectionProgressBinding.viewsWithIds));
  }
  
  private SectionProgressBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
    // The base constructor takes the views sorted by role, starting with the attempted count in
    // slot 11, so the indices here are out of slot order; a wrong index binds the wrong view or
    // throws ClassCastException.
    super(bindingComponent, view, 0, (TextView)array[11], (ImageView)array[9], (TextView)array[10], (TextView)array[5], (ImageView)array[3], (TextView)array[4], (TextView)array[1], (ProgressBar)array[2], (TextView)array[8], (ImageView)array[6], (TextView)array[7]);
    this.dirtyFlags = -1;
    (this.rootLayout = (ConstraintLayout)array[0]).setTag(null);
    this.setRootTag(view);
    this.invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1;
    }
    this.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }
  
  @Override
  protected boolean onFieldChange(final int n, final Object o, final int n2) {
    return false;
  }
}
