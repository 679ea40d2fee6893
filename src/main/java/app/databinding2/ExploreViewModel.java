package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of ToolbarBinding's layout as fields, in the order its constructor takes them (the generated
 * binding ToolbarBinding extends it).
 */
public abstract class ExploreViewModel extends ViewDataBinding {
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final android.widget.ImageView toolbarNavigationIv;
  public final android.widget.TextView toolbarTitleTv;

  protected ExploreViewModel(Object bindingComponent, View root, int localFieldCount,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.ImageView toolbarNavigationIv,
      android.widget.TextView toolbarTitleTv) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.toolbarNavigationIv = toolbarNavigationIv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

}
