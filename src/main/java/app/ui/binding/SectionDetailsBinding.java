/*
 * Binds a layout with a section name text and a section details text inside a root
 * ConstraintLayout. The public constructor collects three views by slot, the private one passes
 * the two texts to the base class and clears the root tag, and the remaining overrides only manage
 * a single dirty flag because the layout observes nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class SectionDetailsBinding
  extends SectionDetailsBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds;
  private long dirtyFlags;
  private final ConstraintLayout rootLayout;
  
  static {
    (viewsWithIds = new SparseIntArray()).put(R.id.section_name_tv, 1);
    SectionDetailsBinding.viewsWithIds.put(R.id.section_details_tv, 2);
  }
  
  public SectionDetailsBinding(final DataBindingComponent bindingComponent, final View view) {
    // Three slots: 0 the root, 1 the section name, 2 the section details.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, SectionDetailsBinding.includes, SectionDetailsBinding.viewsWithIds));
  }
  
  private SectionDetailsBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
    // The details text (slot 2) comes before the name (slot 1) because that is the base
    // constructor's parameter order.
    super(bindingComponent, view, 0, (TextView)array[2], (TextView)array[1]);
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
    // With a local field count of 0 nothing is observed, so this always returns false and no
    // change report can mark the binding dirty.
    return false;
  }
}
