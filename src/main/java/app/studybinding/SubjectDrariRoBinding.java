/*
 * Holds three views of an inflated layout for callers: a recycler view, a shimmer layout and a
 * frame layout. The fields are final and set once by the constructor, which a subclass such as
 * SubjectDrariRoFragmentBinding calls with the views it mapped. The parameter order must match the
 * order the subclass passes them in.
 */
package app.studybinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of subject_study_notes_fragment.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class SubjectDrariRoBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerContainer;
  public final android.widget.FrameLayout statesContainer;

  /**
   * The first three arguments go to ViewDataBinding, and the rest fill the fields in order.
   */
  protected SubjectDrariRoBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.facebook.shimmer.ShimmerFrameLayout shimmerContainer, android.widget.FrameLayout statesContainer) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.shimmerContainer = shimmerContainer;
    this.statesContainer = statesContainer;
  }

}
