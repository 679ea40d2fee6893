package binding;

import android.view.View;
import android.widget.ProgressBar;

import com.dornerio.tbapp.R;

/** The views of layout/layout_loading_progress.xml: a progress spinner shown while a screen loads. */
public class LayoutLoadingProgressBinding {
  public final View root;
  public final ProgressBar progress;

  private LayoutLoadingProgressBinding(View root) {
    this.root = root;
    progress = root.findViewById(R.id.progress);
  }

  public static LayoutLoadingProgressBinding bind(View root) {
    return new LayoutLoadingProgressBinding(root);
  }
}
