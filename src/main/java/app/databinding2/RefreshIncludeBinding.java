package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the toolbar layout with a follow button that SwipeRefreshRecyclerBinding includes.
 */
public abstract class RefreshIncludeBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final android.widget.TextView followButton;

  protected RefreshIncludeBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView followButton) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.followButton = followButton;
  }

}
