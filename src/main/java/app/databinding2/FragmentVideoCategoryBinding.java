/*
 * Declares the fields of the video-category layout and the static inflate entry points. The fields
 * are a list, a state frame and a swipe-refresh container. inflate passes the layout id and the
 * default component to inflateInternal. inflateInternal returns the binding registered for that
 * layout, such as the Impl subclass that fills these fields.
 */
package app.databinding2;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_video_category.xml: the views its callers use, as fields (the generated binding FragmentVideoCategoryBindingImpl extends it).
 */
public abstract class FragmentVideoCategoryBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.FrameLayout stateLayout;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * Subclasses pass the views in this order after the local field count. The fields are final, so
   * this constructor is the only place they are set.
   */
  protected FragmentVideoCategoryBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.FrameLayout stateLayout, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.swipeRefresh = swipeRefresh;
  }

  public static FragmentVideoCategoryBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return inflate(inflater, null, false);
  }

  public static FragmentVideoCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent because no component is given.
    return ViewDataBinding.<FragmentVideoCategoryBinding>inflateInternal(inflater, R.layout.fragment_video_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
