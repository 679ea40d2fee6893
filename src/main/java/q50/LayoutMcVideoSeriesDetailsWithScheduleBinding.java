/*
 * Finds eight views of the layout, stores them in its own public final fields and wraps the
 * time_schedule_container view in a ClassTimeScheduleViews. It then tags the root with this
 * binding and schedules one rebind, in which executeBindings only clears the dirty flag.
 */
package q50;

import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/layout_mc_video_series_details_with_schedule.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class LayoutMcVideoSeriesDetailsWithScheduleBinding extends ViewDataBinding {
  public final androidx.cardview.widget.CardView classDetailsCardView;
  public final android.widget.TextView classTitle;
  public final android.widget.Button joinButton;
  public final android.view.View rootView;
  public final android.widget.ImageView seriesAvatar;
  public final android.view.View seriesView;
  /**
   * Not a view itself: it is built in the constructor around the view in slot 7.
   */
  public final ClassTimeScheduleViews timeScheduleContainer;
  public final android.widget.TextView title;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 8 follow these puts, and each field assignment below reads the matching index;
    // for example, title is read from 8.
    sViewsWithIds.put(R.id.class_details_card_view, 1);
    sViewsWithIds.put(R.id.class_title, 2);
    sViewsWithIds.put(R.id.join_button, 3);
    sViewsWithIds.put(R.id.root_view, 4);
    sViewsWithIds.put(R.id.series_avatar, 5);
    sViewsWithIds.put(R.id.series_view, 6);
    sViewsWithIds.put(R.id.time_schedule_container, 7);
    sViewsWithIds.put(R.id.title, 8);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutMcVideoSeriesDetailsWithScheduleBinding(DataBindingComponent bindingComponent, View root) {
    // 9 is the root slot plus eight mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private LayoutMcVideoSeriesDetailsWithScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.classDetailsCardView = (androidx.cardview.widget.CardView) bindings[1];
    this.classTitle = (android.widget.TextView) bindings[2];
    this.joinButton = (android.widget.Button) bindings[3];
    // rootView is the child with id root_view, not the root passed in, which sits in slot 0.
    this.rootView = (android.view.View) bindings[4];
    this.seriesAvatar = (android.widget.ImageView) bindings[5];
    this.seriesView = (android.view.View) bindings[6];
    // Constructed once here, with the wrapper receiving the raw view found for
    // time_schedule_container.
    this.timeScheduleContainer = new ClassTimeScheduleViews((android.view.View) bindings[7]);
    this.title = (android.widget.TextView) bindings[8];
    // Clears the layout tag before setRootTag stores this binding on the root.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observables, so this always returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
