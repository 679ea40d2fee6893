package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of GetStartedLauncherBinding's layout as fields, in the order its constructor takes them (the generated
 * binding GetStartedLauncherBinding extends it).
 */
public abstract class GetStartedBase extends ViewDataBinding {
  public final android.widget.ImageView getStartedLauncher;
  public final android.widget.TextView headerTitleTv;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final android.widget.ImageView upDown;

  protected GetStartedBase(Object bindingComponent, View root, int localFieldCount,
      android.widget.ImageView getStartedLauncher,
      android.widget.TextView headerTitleTv,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.ImageView upDown) {
    super(bindingComponent, root, localFieldCount);
    this.getStartedLauncher = getStartedLauncher;
    this.headerTitleTv = headerTitleTv;
    this.rootLayout = rootLayout;
    this.upDown = upDown;
  }

}
