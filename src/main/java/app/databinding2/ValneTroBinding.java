/*
 * Holds a pass card's root and its included summary binding, plus two untyped variables, a handler
 * and the item, kept in protected fields. The getters return those fields directly, and the
 * abstract setters are left to the subclass, so a getter yields null until the subclass stores a
 * value.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The views of all_courses_course_pass_item.xml that its callers use, as fields (the generated binding AllCoursesCoursePassItemBinding extends it).
 */
public abstract class ValneTroBinding extends ViewDataBinding {
  public final IncludeValneTroCardBinding summaryInclude;
  public final android.view.View rootLayout;
  /**
   * Typed as Object, so callers must cast what getPassHandler returns.
   */
  protected Object passHandler;
  protected Object valneTro;

  protected ValneTroBinding(Object bindingComponent, View root, int localFieldCount, IncludeValneTroCardBinding summaryInclude, android.view.View rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.summaryInclude = summaryInclude;
    this.rootLayout = rootLayout;
  }

  public Object getPassHandler() {
    return passHandler;
  }

  public abstract void setPassHandler(Object passHandler);

  public Object getValneTro() {
    return valneTro;
  }

  public abstract void setValneTro(Object valneTro);
}
