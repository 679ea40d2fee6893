/*
 * Binds a course pass row that embeds include_course_pass_card. sIncludes tells mapBindings that
 * the root holds that include, whose binding lands in slot 1, while root_layout lands in slot 2.
 * The constructor hands both to app.databinding2.ValneTroBinding, registers summaryInclude as a
 * contained binding, and marks everything dirty. setPassHandler and setValneTro store their values
 * and set the same bit 0x1 that invalidateAll uses. executeBindings only clears that bit, so no
 * stored value is written to a view here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/all_courses_course_pass_item.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.ValneTroBinding.
 */
public class AllCoursesCoursePassItemBinding extends app.databinding2.ValneTroBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size 3 matches the slot count given to mapBindings. setIncludes(0, ...) attaches the
    // include to the view in slot 0, the root, and names its tag, its target slot 1 and its
    // layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"include_course_pass_card"},
        new int[] {1},
        new int[] {R.layout.include_course_pass_card});
    sViewsWithIds = new SparseIntArray();
    // Slot 2 follows the include's slot 1. Slot 0 is the root.
    sViewsWithIds.put(R.id.root_layout, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public AllCoursesCoursePassItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AllCoursesCoursePassItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (app.databinding2.IncludeValneTroCardBinding) bindings[1]
        , (android.view.View) bindings[2]);
    // A contained binding is rebound together with this one and follows its lifecycle owner, so
    // the card refreshes when this row executes its bindings.
    setContainedBinding(this.summaryInclude);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setPassHandler(Object passHandler) {
    this.passHandler = passHandler;
    synchronized (this) {
      // OR keeps any bit already set. Both setters use bit 0x1, so either call leads to the same
      // full rebind request.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setValneTro(Object valneTro) {
    this.valneTro = valneTro;
    synchronized (this) {
      // The value is stored before the flag is raised, so a rebind triggered by requestRebind sees
      // it.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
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
