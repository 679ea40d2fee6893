package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of announcements_card_item.xml that AnnouncementBinding finds, as fields (the generated binding extends it).
 */
public abstract class AnnouncementLayoutBinding extends ViewDataBinding {
  public final android.widget.TextView view3;
  public final android.widget.TextView view2;
  public final android.widget.TextView view6;
  public final android.widget.TextView view1;
  public final com.dornerio.tbapp.ui.NetworkCircularImageView view4;
  public final android.widget.TextView view5;

  protected AnnouncementLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView view3,
      android.widget.TextView view2,
      android.widget.TextView view6,
      android.widget.TextView view1,
      com.dornerio.tbapp.ui.NetworkCircularImageView view4,
      android.widget.TextView view5) {
    super(bindingComponent, root, localFieldCount);
    this.view3 = view3;
    this.view2 = view2;
    this.view6 = view6;
    this.view1 = view1;
    this.view4 = view4;
    this.view5 = view5;
  }

}
