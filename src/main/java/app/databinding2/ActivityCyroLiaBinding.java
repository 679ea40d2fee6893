package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of activity_saved_videos.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class ActivityCyroLiaBinding extends ViewDataBinding {
  public final android.widget.FrameLayout fragmentContainer;

  protected ActivityCyroLiaBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout fragmentContainer) {
    super(bindingComponent, root, localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

}
