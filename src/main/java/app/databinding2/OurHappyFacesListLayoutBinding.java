package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of our_happy_faces_list_layout.xml that its callers use, as fields (the generated binding OurHappyFacesListLayoutBindingImpl extends it).
 */
public abstract class OurHappyFacesListLayoutBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView happyStudentsRecyclerView;

  protected OurHappyFacesListLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.recyclerview.widget.RecyclerView happyStudentsRecyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.happyStudentsRecyclerView = happyStudentsRecyclerView;
  }

}
