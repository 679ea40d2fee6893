package app.saved.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the no-saved-items header that ButtonListBaseBinding includes.
 */
public abstract class NoSavedItemBinding extends ViewDataBinding {
  public final android.widget.TextView subtitleTv;
  /** The same subtitle under the name the saved videos' search screen reads. */
  public final android.widget.TextView subTitleTv;

  protected NoSavedItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView subtitleTv) {
    super(bindingComponent, root, localFieldCount);
    this.subtitleTv = subtitleTv;
    this.subTitleTv = subtitleTv;
  }

}
