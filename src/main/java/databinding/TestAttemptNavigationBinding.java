/*
 * Holds the navigation panel of a test attempt: a RecyclerView plus submit-section and submit-test
 * texts. They are final fields that a generated subclass sets once through the protected
 * constructor.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_test_attempt_navigation.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class TestAttemptNavigationBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.TextView submitSectionTv;
  public final android.widget.TextView submitTestTv;

  /**
   * The three views arrive already found; localFieldCount goes straight to ViewDataBinding.
   */
  protected TestAttemptNavigationBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView submitSectionTv, android.widget.TextView submitTestTv) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.submitSectionTv = submitSectionTv;
    this.submitTestTv = submitTestTv;
  }

}
