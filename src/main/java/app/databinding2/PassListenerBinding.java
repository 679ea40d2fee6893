/*
 * Declares one layout variable, a dashboard listener. It is kept in a protected field and set
 * through an abstract setter that a subclass implements and that accepts null.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardLearningPassListener;

public abstract class PassListenerBinding extends ViewDataBinding {
  protected SelvoLiaDashboardLearningPassListener listener;

  protected PassListenerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable SelvoLiaDashboardLearningPassListener listener);
}
