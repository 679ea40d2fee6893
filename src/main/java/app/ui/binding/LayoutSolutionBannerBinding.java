package app.ui.binding;

import android.view.View;

/**
 * The views of the solutions list's banner (the banner_layout of fragment_test_solution.xml), an
 * included layout without data binding: its root, which the solutions screen slides out and hides.
 */
public class LayoutSolutionBannerBinding {
  public final View root;

  private LayoutSolutionBannerBinding(View root) {
    this.root = root;
  }

  public View getRoot() {
    return root;
  }

  public static LayoutSolutionBannerBinding bind(View root) {
    return new LayoutSolutionBannerBinding(root);
  }
}
