package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.dornerio.tbapp.R;

/**
 * The views of layout_tests_category_toolbar.xml (included as toolbar_layout by
 * activity_test_catetegories): the toolbar, its back button and its header.
 */
public class CategoryToolbarBinding {
  public final View root;
  public final Toolbar toolbar;
  public final ImageView backButton;
  public final Header headerLayout;

  public CategoryToolbarBinding(View root) {
    this.root = root;
    this.toolbar = root.findViewById(R.id.toolbar);
    this.backButton = root.findViewById(R.id.back_button);
    this.headerLayout = new Header(root.findViewById(R.id.header_layout));
  }

  /** The header of the toolbar: the block of title texts. */
  public static class Header {
    public final View root;
    public final View headerContent;

    public Header(View root) {
      this.root = root;
      this.headerContent = root.findViewById(R.id.header_content);
    }
  }
}
