package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of purchased_course_item_announcement.xml (a course announcement's row): its message and
 * when it was made (the generated binding PurchasedCourseItemAnnouncementBindingImpl extends it).
 */
public abstract class AnnouncementItemBinding extends ViewDataBinding {
  public final TextView announcementTv;
  public final TextView announcementCreatedAt;

  protected AnnouncementItemBinding(Object bindingComponent, View root, int localFieldCount,
      TextView announcementTv, TextView announcementCreatedAt) {
    super(bindingComponent, root, localFieldCount);
    this.announcementTv = announcementTv;
    this.announcementCreatedAt = announcementCreatedAt;
  }
}
