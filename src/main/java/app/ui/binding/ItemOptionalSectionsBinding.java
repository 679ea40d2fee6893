package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of an optional-section row of the test instructions (layout
 * item_test_optional_sections; the generated binding ItemTestOptionalSectionsBinding extends it):
 * the bordered container and the section's title.
 */
public abstract class ItemOptionalSectionsBinding extends ViewDataBinding {
  public final View sectionContainer;
  public final TextView sectionTitle;

  protected ItemOptionalSectionsBinding(Object bindingComponent, View root, int localFieldCount,
      View sectionContainer, TextView sectionTitle) {
    super(bindingComponent, root, localFieldCount);
    this.sectionContainer = sectionContainer;
    this.sectionTitle = sectionTitle;
  }
}
