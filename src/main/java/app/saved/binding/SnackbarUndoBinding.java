package app.saved.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the undo footer that ButtonListBaseBinding includes.
 */
public abstract class SnackbarUndoBinding extends ViewDataBinding {
  public final View undoIv;

  protected SnackbarUndoBinding(Object bindingComponent, View root, int localFieldCount, View undoIv) {
    super(bindingComponent, root, localFieldCount);
    this.undoIv = undoIv;
  }

}
