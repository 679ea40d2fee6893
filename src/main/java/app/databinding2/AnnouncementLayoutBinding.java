package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of announcements_card_item.xml that AnnouncementBinding finds, as fields (the generated binding extends it):
 * the message (announcement_tv), the sender's role line (description_tv), the dismiss button (got_it_tv), the
 * sender's name (name_tv), picture (teacher_image_iv) and the time since (time_tv).
 */
public abstract class AnnouncementLayoutBinding extends ViewDataBinding {
  public final android.widget.TextView announcementTv;
  public final android.widget.TextView sender;
  public final android.widget.TextView dismissAnnouncement;
  public final android.widget.TextView senderName;
  public final com.dornerio.tbapp.ui.NetworkCircularImageView teacherImageIv;
  public final android.widget.TextView timeOfAnnouncement;

  protected AnnouncementLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView announcementTv,
      android.widget.TextView sender,
      android.widget.TextView dismissAnnouncement,
      android.widget.TextView senderName,
      com.dornerio.tbapp.ui.NetworkCircularImageView teacherImageIv,
      android.widget.TextView timeOfAnnouncement) {
    super(bindingComponent, root, localFieldCount);
    this.announcementTv = announcementTv;
    this.sender = sender;
    this.dismissAnnouncement = dismissAnnouncement;
    this.senderName = senderName;
    this.teacherImageIv = teacherImageIv;
    this.timeOfAnnouncement = timeOfAnnouncement;
  }

}
