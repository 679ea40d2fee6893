package app.saved.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of layout item_saved_questions_subjects_rv that its callers use.
 * The layout's generated binding, ViewAllBindingImpl, fills each field once from the inflated views.
 */
public abstract class ViewAllBinding extends ViewDataBinding {

    public final RecyclerView norraRioListRv;

    public final LinearLayout viewAllLl;

    public final ImageView viewAllIv;

    public final TextView viewAllTv;

    protected ViewAllBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView norraRioListRv, LinearLayout viewAllLl, ImageView viewAllIv, TextView viewAllTv) {
        super(bindingComponent, root, localFieldCount);
        this.norraRioListRv = norraRioListRv;
        this.viewAllLl = viewAllLl;
        this.viewAllIv = viewAllIv;
        this.viewAllTv = viewAllTv;
    }
}
