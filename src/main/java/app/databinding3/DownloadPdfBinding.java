/*
 * Holds the five views of a curriculum download row as final fields; DownloadPdfBindingImpl
 * supplies them from slots 1 through 5 of its bindings array.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of tbselect_download_curriculum_item.xml that its callers use, as fields (the generated binding DownloadPdfBindingImpl extends it).
 */
public abstract class DownloadPdfBinding extends ViewDataBinding {
  public final android.view.View divider;
  public final android.widget.TextView downloadTv;
  public final android.view.View linear2;
  public final android.widget.TextView selectionPdfTv;
  public final android.widget.ImageView downloadIv;

  /**
   * Order matters: DownloadPdfBindingImpl passes bindings[1] to bindings[5] in exactly this
   * sequence, matching the slots it registers, so reordering these parameters means reordering
   * those casts as well.
   */
  protected DownloadPdfBinding(Object bindingComponent, View root, int localFieldCount,
      android.view.View divider,
      android.widget.TextView downloadTv,
      android.view.View linear2,
      android.widget.TextView selectionPdfTv,
      android.widget.ImageView downloadIv) {
    super(bindingComponent, root, localFieldCount);
    this.divider = divider;
    this.downloadTv = downloadTv;
    this.linear2 = linear2;
    this.selectionPdfTv = selectionPdfTv;
    this.downloadIv = downloadIv;
  }

}
