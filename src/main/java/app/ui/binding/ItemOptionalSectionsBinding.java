package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_test_optional_sections.xml: the views its callers use, as fields (the generated binding ItemTestOptionalSectionsBinding extends it).
 */
public abstract class ItemOptionalSectionsBinding extends ViewDataBinding {
  public final android.widget.FrameLayout sectionContainer;
  public final android.widget.TextView sectionTitle;

  protected ItemOptionalSectionsBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout sectionContainer, android.widget.TextView sectionTitle) {
    super(bindingComponent, root, localFieldCount);
    this.sectionContainer = sectionContainer;
    this.sectionTitle = sectionTitle;
  }
}
