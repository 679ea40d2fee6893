package searchbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of item_trending_exams_rv.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class ItemTrendingExamsRvBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView trendingExamsRvList;

  protected ItemTrendingExamsRvBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView trendingExamsRvList) {
    super(bindingComponent, root, localFieldCount);
    this.trendingExamsRvList = trendingExamsRvList;
  }

}
