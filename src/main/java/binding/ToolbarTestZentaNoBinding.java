/*
 * Binds a toolbar layout of seven id'd views into the fields of ToolbarBinding. Slots 1 to 7
 * become titleText, backButton, filterDrawerButton, attemptQuizButton, sectionText,
 * sectionDropdownIcon and languageButton, in that order. mapBindings fills eight slots with the
 * root at 0. After the views are passed up, the root is untagged, linked to this binding and
 * rebound; since there are no variables, the rebind only clears mDirtyFlags.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/toolbar_test_question_reattempt.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ToolbarTestZentaNoBinding extends ToolbarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot order must match ToolbarBinding's constructor parameters; for example
    // toolbar_section_text at slot 5 is the fifth view argument and lands in sectionText.
    sViewsWithIds.put(R.id.toolbar_title_text, 1);
    sViewsWithIds.put(R.id.toolbar_back_button, 2);
    sViewsWithIds.put(R.id.toolbar_filter_drawer_button, 3);
    sViewsWithIds.put(R.id.toolbar_attempt_quiz_button, 4);
    sViewsWithIds.put(R.id.toolbar_section_text, 5);
    sViewsWithIds.put(R.id.toolbar_section_dropdown_icon, 6);
    sViewsWithIds.put(R.id.toolbar_language_button, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ToolbarTestZentaNoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ToolbarTestZentaNoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3, 4 and 7 are cast only to View, so any view type works for them; the others must be
    // a TextView or an ImageView, or the cast throws.
    super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (View) bindings[3],
        (View) bindings[4], (TextView) bindings[5], (ImageView) bindings[6], (View) bindings[7]);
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
