package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of purchased_course_item_announcement_header.xml (a heading in a course's announcements;
 * the generated binding PurchasedCourseItemAnnouncementHeaderBindingImpl extends it).
 */
public abstract class AnnouncementHeaderBinding extends ViewDataBinding {
  public final TextView announcementSectionTitle;

  protected AnnouncementHeaderBinding(Object bindingComponent, View root, int localFieldCount,
      TextView announcementSectionTitle) {
    super(bindingComponent, root, localFieldCount);
    this.announcementSectionTitle = announcementSectionTitle;
  }
}
