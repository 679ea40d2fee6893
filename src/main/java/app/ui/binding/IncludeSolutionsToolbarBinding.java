/*
 * Looks up the analysis toolbar's four views by id once, when bind wraps a root view, and keeps
 * them in final fields together with the root. Unlike the data bindings around it, it keeps no
 * dirty state and does no rebinding. Each call to bind builds a new object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornerio.tbapp.R;

/** The views of layout/include_solutions_toolbar.xml: the analysis screen's title and its buttons. */
public class IncludeSolutionsToolbarBinding {
  public final View root;
  public final ImageView closeButton;
  public final ImageView drawerButton;
  public final ImageView retryButton;
  public final TextView titleText;

  private IncludeSolutionsToolbarBinding(View root) {
    this.root = root;
    // findViewById searches the root and its descendants, and an id it cannot find leaves the
    // field null.
    closeButton = root.findViewById(R.id.close_button);
    drawerButton = root.findViewById(R.id.drawer_button);
    retryButton = root.findViewById(R.id.retry_button);
    titleText = root.findViewById(R.id.title_text);
  }

  public View getRoot() {
    return root;
  }

  public static IncludeSolutionsToolbarBinding bind(View root) {
    return new IncludeSolutionsToolbarBinding(root);
  }
}
