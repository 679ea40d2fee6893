/*
 * Binds the course search layout as three nested bindings. This one holds container_layout and the
 * include at content_binding; ContentBindingImpl holds back_button and the include at
 * toolbar_texts; ToolbarTextsBindingImpl holds menu_button and search_view. Invalidation, the
 * pending check and execution each travel down this chain, so a call on the outer binding reaches
 * every level. Only the outer binding keeps a dirty flag. The inner two forward calls or do
 * nothing, since no level binds variables.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/activity_course_search.xml: finds the views of the inflated layout and fills
 * the fields of FrameContentBinding (the included toolbar as ContentBinding, its texts as ToolbarTextsBinding).
 */
public class ActivityCourseSearchBinding extends app.databinding2.FrameContentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_binding, 1);
    sViewsWithIds.put(R.id.container_layout, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityCourseSearchBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, the include's root at 1 and the container at 2, matching
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityCourseSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , new ContentBindingImpl(bindingComponent, (View) bindings[1]));
    // Registers the include as this binding's child, so rebind requests from it are handled
    // through this binding.
    setContainedBinding(this.contentBinding);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Passes invalidation into the include, which hands it on to toolbarTexts.
    contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Once this binding's own flag is clear, the answer comes from the nested bindings.
    return contentBinding.hasPendingBindings();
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
    // Runs the include's bindings right after this binding's flag is cleared.
    executeBindingsOn(contentBinding);
  }

  /** The binding of layout/course_search_toolbar.xml, included as content_binding. */
  static class ContentBindingImpl extends app.databinding2.ContentBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.back_button, 1);
      sViewsWithIds.put(R.id.toolbar_texts, 2);
    }

    ContentBindingImpl(DataBindingComponent bindingComponent, View root) {
      // No include table is passed. This mapping searches only the included view's subtree and
      // fills that binding's own slots 1 and 2.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (android.widget.ImageView) bindings[1]
          , new ToolbarTextsBindingImpl(bindingComponent, (View) bindings[2]));
      setContainedBinding(this.toolbarTexts);
      setRootTag(root);
    }

    @Override
    public void invalidateAll() {
      // Has no dirty flag of its own, so it only forwards to the innermost binding.
      toolbarTexts.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
      return toolbarTexts.hasPendingBindings();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    protected void executeBindings() {
      executeBindingsOn(toolbarTexts);
    }
  }

  /** The binding of the toolbar_texts row of layout/course_search_toolbar.xml. */
  static class ToolbarTextsBindingImpl extends app.databinding2.ToolbarTextsBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.menu_button, 1);
      sViewsWithIds.put(R.id.search_view, 2);
    }

    ToolbarTextsBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ToolbarTextsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (android.widget.ImageView) bindings[1]
          , (androidx.appcompat.widget.SearchView) bindings[2]);
      setRootTag(root);
    }

    /**
     * The innermost binding has nothing to bind, so invalidation does nothing and it never reports
     * pending work.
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
