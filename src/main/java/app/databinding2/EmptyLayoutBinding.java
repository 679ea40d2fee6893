package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of layout_empty_enrolled_tests.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class EmptyLayoutBinding extends ViewDataBinding {
  public final android.widget.TextView emptyMessage;

  protected EmptyLayoutBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView emptyMessage) {
    super(bindingComponent, root, localFieldCount);
    this.emptyMessage = emptyMessage;
  }

}
