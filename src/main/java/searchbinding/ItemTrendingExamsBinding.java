package searchbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of item_trending_exams.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class ItemTrendingExamsBinding extends ViewDataBinding {
  public final android.widget.ImageView icon;
  public final android.widget.TextView title;

  protected ItemTrendingExamsBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView icon, android.widget.TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.title = title;
  }

}
