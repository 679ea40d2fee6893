/*
 * Builds the exam screen's binding from an inflated root. mapBindings fills a 12-slot array using
 * the include table. The constructor casts the slots into the ExamNewFragmentBinding fields,
 * registers the four included bindings as children, tags the root and marks itself dirty.
 * executeBindings only clears the dirty flag.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import databinding.ContentExamNewFragmentBinding;
import databinding.IncludeToolbarNewExamBindingImpl;
import databinding.LayoutExamScreenEmptyViewBindingImpl;
import databinding.LayoutHeaderNewExamFragmentBindingImpl;

/**
 * The generated binding of layout/exam_new_fragment.xml: finds the views of the inflated layout
 * (tagged binding_N) and its four included layouts, and fills the fields of ExamNewFragmentBinding.
 */
public class ExamNewFragmentBindingImpl extends ExamNewFragmentBinding {

  /**
   * Maps each include to its slot. setIncludes(parent, names, slots, ids) places an include found
   * inside the view at slot parent into the listed slot. For example,
   * layout_header_new_exam_fragment inside slot 2 (the app bar) becomes bindings[4].
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // Parent index 0 is the root itself, so the toolbar include sits directly under it and its
    // binding lands in slot 1.
    sIncludes.setIncludes(0,
        new String[] {"include_toolbar__new_exam"},
        new int[] {1},
        new int[] {R.layout.include_toolbar__new_exam});
    sIncludes.setIncludes(2,
        new String[] {"layout_header_new_exam_fragment"},
        new int[] {4},
        new int[] {R.layout.layout_header_new_exam_fragment});
    sIncludes.setIncludes(7,
        new String[] {"content_exam_new_fragment"},
        new int[] {8},
        new int[] {R.layout.content_exam_new_fragment});
    sIncludes.setIncludes(9,
        new String[] {"layout_exam_screen_empty_view"},
        new int[] {10},
        new int[] {R.layout.layout_exam_screen_empty_view});
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ExamNewFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 is one more than the highest slot used, 11 (the loader); the id table is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, null));
  }

  private ExamNewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 7 holds the parent of the content include, which lands in slot 8. Each cast throws
    // ClassCastException if the object in that slot is of another type.
    super(bindingComponent, root, 0
        , (IncludeToolbarNewExamBindingImpl) bindings[1]
        , (AppBarLayout) bindings[2]
        , (ImageView) bindings[3]
        , (LayoutHeaderNewExamFragmentBindingImpl) bindings[4]
        , (TabLayout) bindings[5]
        , (MaterialButton) bindings[6]
        , (ContentExamNewFragmentBinding) bindings[8]
        , (FrameLayout) bindings[9]
        , (LayoutExamScreenEmptyViewBindingImpl) bindings[10]
        , (ProgressBar) bindings[11]);
    // Marks the four nested bindings as contained in this one, so their rebind requests are routed
    // to this binding.
    setContainedBinding(this.toolbarActionbar);
    setContainedBinding(this.header);
    setContainedBinding(this.content);
    setContainedBinding(this.includedLayoutA);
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
    // The lock keeps this reset from interleaving with a concurrent invalidateAll writing the
    // flag.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
