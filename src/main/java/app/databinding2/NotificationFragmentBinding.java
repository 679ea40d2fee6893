package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of notification_fragment.xml that its callers use, as fields (the generated binding NotificationFragmentBindingImpl extends it).
 */
public abstract class NotificationFragmentBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView notificationList;

  protected NotificationFragmentBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.recyclerview.widget.RecyclerView notificationList) {
    super(bindingComponent, root, localFieldCount);
    this.notificationList = notificationList;
  }

}
