package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of course_selling_demo_items.xml: the views its callers use, as fields (the generated binding LiveChatBinding extends it).
 */
public abstract class PrinoVexQuestionBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected PrinoVexQuestionBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
}
