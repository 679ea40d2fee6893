package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of item_enroll_new_test_series_title.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class ItemEnrollNewTestSeriesTitleBinding extends ViewDataBinding {
  public final android.widget.TextView tvTitle;

  protected ItemEnrollNewTestSeriesTitleBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.tvTitle = tvTitle;
  }

}
