/*
 * Binds the inflated item_nav_frag_section_details row and exposes six views as public final
 * fields: the section title, a ProgressBar, a details LinearLayout, and the attempted, marked and
 * unattempted TextViews. mapBindings fills slots 1 to 6 of a seven-slot array using the id map.
 * The private constructor casts each slot into its field, then tags the root and calls
 * invalidateAll. Because executeBindings only resets mDirtyFlags, callers set every text and the
 * progress value themselves.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_nav_frag_section_details.xml: finds the views of the inflated layout.
 */
public class ItemNavFragSectionDetailsBinding extends ViewDataBinding {

  public final android.widget.TextView sectionTitle;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.LinearLayout detailsLayout;
  public final android.widget.TextView attemptedText;
  public final android.widget.TextView markedText;
  public final android.widget.TextView unattemptedText;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 6 must line up with the casts below; for example, progress_bar in slot 2 is read
    // as the ProgressBar, and moving it would cast the wrong view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.section_title, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
    sViewsWithIds.put(R.id.details_layout, 3);
    sViewsWithIds.put(R.id.attempted_text, 4);
    sViewsWithIds.put(R.id.marked_text, 5);
    sViewsWithIds.put(R.id.unattempted_text, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemNavFragSectionDetailsBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots, one above the highest mapped slot 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemNavFragSectionDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.sectionTitle = (android.widget.TextView) bindings[1];
    this.progressBar = (android.widget.ProgressBar) bindings[2];
    this.detailsLayout = (android.widget.LinearLayout) bindings[3];
    this.attemptedText = (android.widget.TextView) bindings[4];
    this.markedText = (android.widget.TextView) bindings[5];
    this.unattemptedText = (android.widget.TextView) bindings[6];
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
      // Returns true from construction until the first executeBindings, because invalidateAll
      // leaves mDirtyFlags at 0x1.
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
      mDirtyFlags = 0;
    }
  }
}
