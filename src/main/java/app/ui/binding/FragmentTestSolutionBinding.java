/*
 * Declares the views of the solution screen as public final fields, which the protected
 * constructor sets once from what a subclass finds. bannerLayout is held as a
 * LayoutSolutionBannerBinding, while the other four are plain views. The rest of the constructor's
 * work is done by ViewDataBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_test_solution.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class FragmentTestSolutionBinding extends ViewDataBinding {
  public final LayoutSolutionBannerBinding bannerLayout;
  public final android.widget.Button pdfButton;
  public final androidx.recyclerview.widget.RecyclerView questionTypeRecyclerView;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.RadioButton sectionFilterButton;

  /**
   * localFieldCount is passed through to ViewDataBinding unchanged.
   */
  protected FragmentTestSolutionBinding(Object bindingComponent, View root, int localFieldCount, LayoutSolutionBannerBinding bannerLayout, android.widget.Button pdfButton, androidx.recyclerview.widget.RecyclerView questionTypeRecyclerView, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.RadioButton sectionFilterButton) {
    super(bindingComponent, root, localFieldCount);
    this.bannerLayout = bannerLayout;
    this.pdfButton = pdfButton;
    this.questionTypeRecyclerView = questionTypeRecyclerView;
    this.recyclerView = recyclerView;
    this.sectionFilterButton = sectionFilterButton;
  }

}
