package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of tbselect_download_curriculum_item_new.xml that its callers use, as fields (the generated binding TbselectDownloadCurriculumItemNewBinding extends it).
 */
public abstract class CurriculumDownloadBinding extends ViewDataBinding {
  public final android.view.View linear1;
  public final android.widget.TextView downloadTv;

  protected CurriculumDownloadBinding(Object bindingComponent, View root, int localFieldCount,
      android.view.View linear1,
      android.widget.TextView downloadTv) {
    super(bindingComponent, root, localFieldCount);
    this.linear1 = linear1;
    this.downloadTv = downloadTv;
  }

}
