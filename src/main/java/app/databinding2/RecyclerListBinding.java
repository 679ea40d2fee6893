package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of RecyclerListBindingImpl's layout as fields, in the order its constructor takes them (the generated
 * binding RecyclerListBindingImpl extends it).
 */
public abstract class RecyclerListBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

}
