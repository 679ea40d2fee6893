package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of HappyStudentsBinding's layout as fields, in the order its constructor takes them (the generated
 * binding HappyStudentsBinding extends it).
 */
public abstract class HappyStudentsBaseBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView ixdaZaRv;
  public final android.widget.TextView textView27;

  protected HappyStudentsBaseBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.recyclerview.widget.RecyclerView ixdaZaRv,
      android.widget.TextView textView27) {
    super(bindingComponent, root, localFieldCount);
    this.ixdaZaRv = ixdaZaRv;
    this.textView27 = textView27;
  }

}
