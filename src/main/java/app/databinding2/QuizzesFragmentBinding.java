/*
 * Gives the quizzes screen final fields for its list, filter button, show-all button, progress
 * frame and nested loader binding, each set once by a subclass through the constructor.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of quizzes_fragment.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class QuizzesFragmentBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are reachable on the filter button.
   */
  public final android.view.View filterQuizzesFab;
  /**
   * This is a nested binding of the loading layout, not a view, and its views are reached through
   * its own fields.
   */
  public final binding.LayoutLoadingProgressBinding loaderViewContainer;
  public final android.widget.FrameLayout progressContainer;
  public final androidx.recyclerview.widget.RecyclerView quizzesRecyclerView;
  public final android.widget.Button showAllQuizzesCta;

  /**
   * Parameters are stored in order after ViewDataBinding takes the component, the root and the
   * local field count.
   */
  protected QuizzesFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.view.View filterQuizzesFab, binding.LayoutLoadingProgressBinding loaderViewContainer, android.widget.FrameLayout progressContainer, androidx.recyclerview.widget.RecyclerView quizzesRecyclerView, android.widget.Button showAllQuizzesCta) {
    super(bindingComponent, root, localFieldCount);
    this.filterQuizzesFab = filterQuizzesFab;
    this.loaderViewContainer = loaderViewContainer;
    this.progressContainer = progressContainer;
    this.quizzesRecyclerView = quizzesRecyclerView;
    this.showAllQuizzesCta = showAllQuizzesCta;
  }

}
