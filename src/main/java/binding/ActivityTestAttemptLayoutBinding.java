/*
 * Holds the test attempt screen's error layout, fragment container and return button as public
 * fields, so callers reach them without looking up ids; a subclass finds the views and passes them
 * in.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of activity_test_attempt_layout.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class ActivityTestAttemptLayoutBinding extends ViewDataBinding {
  public final android.widget.FrameLayout errorLayout;
  public final android.widget.FrameLayout fragmentContainer;
  public final android.widget.Button returnButton;

  /**
   * localFieldCount goes straight to ViewDataBinding and sets how many observed fields it tracks.
   */
  protected ActivityTestAttemptLayoutBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout errorLayout, android.widget.FrameLayout fragmentContainer, android.widget.Button returnButton) {
    super(bindingComponent, root, localFieldCount);
    this.errorLayout = errorLayout;
    this.fragmentContainer = fragmentContainer;
    this.returnButton = returnButton;
  }

}
