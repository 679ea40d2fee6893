/*
 * Builds an AddAnswerFragmentBinding from an inflated view. sViewsWithIds gives each of seven ids
 * a slot, mapBindings walks the tree into an eight-slot array, and the private constructor casts
 * slots 1 to 7 into the parent's fields. The root is then tagged and invalidateAll marks the
 * binding dirty. executeBindings, reached through requestRebind, only clears mDirtyFlags because
 * no data is bound.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/add_answer_fragment.xml: finds the views of the inflated layout and fills the fields of AddAnswerFragmentBinding.
 */
public class AddAnswerFragmentBindingImpl extends AddAnswerFragmentBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slot numbers must match the order of the casts below. For example, back_button takes
    // slot 1 and becomes backButton, and post_button takes slot 7 and becomes postButton.
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.add_image_button, 4);
    sViewsWithIds.put(R.id.camera_button, 5);
    sViewsWithIds.put(R.id.gallery_button, 6);
    sViewsWithIds.put(R.id.post_button, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public AddAnswerFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 8 is the seven mapped ids plus slot 0 for the root. null means there are no
    // included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private AddAnswerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.Button) bindings[7]);
    // Clears the layout tag that mapBindings used. setRootTag then stores this binding on the
    // root, so the binding can be found from the view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Returns true from construction until executeBindings resets the flags to 0.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
