/*
 * Fills the tab pager fields for the course search screen: a container, the tab layout, the pager,
 * a divider, a root layout, a footer and a next-activity card. The id table gives each view a
 * slot, and mapBindings fills those slots. The private constructor casts the slots into the parent
 * constructor's arguments and wraps the footer and card views in bindings of their own. Both child
 * bindings are registered as contained, and no data is observed, so a rebind only clears the dirty
 * flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_course_search.xml: finds the views of the inflated layout and fills
 * the fields of TabsPagerBinding (the no-results footer as FooterBinding, the next-activity card as
 * NextActivityCardBinding; the layout has no header card, so headerBinding is null).
 */
public class FragmentCourseSearchBinding extends TabsPagerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 1 to 7 follow the order the parent constructor takes its views, apart from the header
   * slot, which has no id here; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container_layout, 1);
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
    sViewsWithIds.put(R.id.divider_view, 4);
    sViewsWithIds.put(R.id.footer_binding, 5);
    sViewsWithIds.put(R.id.root_layout, 6);
    sViewsWithIds.put(R.id.next_activity_ui, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentCourseSearchBinding(DataBindingComponent bindingComponent, View root) {
    // The count 8 is the root plus the seven mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentCourseSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are positional for the parent constructor: container, tabs, pager, divider, the
    // null header, footer, root layout, then the card. Moving one shifts every later view into the
    // wrong field or fails a cast.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        , (View) bindings[4]
        , null
        , new FooterBindingImpl(bindingComponent, (View) bindings[5])
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , new NextActivityCardBinding(bindingComponent, (View) bindings[7]));
    // Registers the child bindings so the parent's pending-binding pass also runs them; each must
    // already be assigned by the constructor call above.
    setContainedBinding(this.footerBinding);
    setContainedBinding(this.nextActivityUI);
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

  /** The binding of the footer_binding block: the no-results title. */
  static class FooterBindingImpl extends app.studybinding.FooterBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
      sViewsWithIds = new SparseIntArray();
      // Looked up inside the footer view's own subtree: empty_state_title gets slot 1, and the
      // footer root is slot 0.
      sViewsWithIds.put(R.id.empty_state_title, 1);
    }

    FooterBindingImpl(DataBindingComponent bindingComponent, View root) {
      // The count 2 is the footer root plus its title; the null argument means the footer has no
      // included layouts.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
      // Stores this binding on the footer view, so that view resolves to the footer binding and
      // not to the parent.
      setRootTag(root);
    }

    /**
     * Empty, and hasPendingBindings returns false, so the footer never asks for a rebind, and the
     * parent's pass over it changes nothing.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
      return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    protected void executeBindings() {
    }
  }
}
