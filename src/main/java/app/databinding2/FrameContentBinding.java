/*
 * Binds a FrameLayout container together with a nested ContentBinding, supplied by a concrete
 * subclass and stored after ViewDataBinding is initialised.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContentBinding extends ViewDataBinding {

  @NonNull public final FrameLayout containerLayout;

  /**
   * Holds another binding object rather than a view, so the views of the nested layout are reached
   * through it.
   */
  @NonNull public final ContentBinding contentBinding;

  protected FrameContentBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull FrameLayout containerLayout,
      @NonNull ContentBinding contentBinding ) {
    super(bindingComponent, root, localFieldCount);
    this.containerLayout = containerLayout;
    this.contentBinding = contentBinding;
  }
}
