/*
 * Holds the chapters item's sections list as one final field, set once by a subclass through the
 * constructor; the class binds no data itself.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of select_dashboard_all_chapters_item.xml that its callers use, as fields.
 */
public abstract class ScheduleBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView sectionsRv;

  protected ScheduleBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.recyclerview.widget.RecyclerView sectionsRv) {
    super(bindingComponent, root, localFieldCount);
    this.sectionsRv = sectionsRv;
  }
}
