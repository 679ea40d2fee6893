package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of course_selling_page_header_bg_layout.xml: the views its callers use, as fields (the generated binding ShimmerGalveVanBinding extends it).
 */
public abstract class VelviRaPageHeaderBgBinding extends ViewDataBinding {
  public final android.view.View background;
  public final android.widget.TextView title;

  protected VelviRaPageHeaderBgBinding(Object bindingComponent, View root, int localFieldCount, android.view.View background, android.widget.TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.background = background;
    this.title = title;
  }
}
