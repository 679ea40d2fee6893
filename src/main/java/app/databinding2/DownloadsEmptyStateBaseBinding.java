package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of DownloadsEmptyStateBinding's layout as fields, in the order its constructor takes them (the generated
 * binding DownloadsEmptyStateBinding extends it).
 */
public abstract class DownloadsEmptyStateBaseBinding extends ViewDataBinding {
  public final TextImageRowBinding emptyDownloads;

  protected DownloadsEmptyStateBaseBinding(Object bindingComponent, View root, int localFieldCount,
      TextImageRowBinding emptyDownloads) {
    super(bindingComponent, root, localFieldCount);
    this.emptyDownloads = emptyDownloads;
  }

}
