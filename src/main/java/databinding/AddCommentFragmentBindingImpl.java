/*
 * Builds an AddCommentFragmentBinding from an inflated view. Seven ids are given slots 1 to 7,
 * mapBindings collects them plus the root into an eight-slot array, and the private constructor
 * casts each slot into the parent's matching field. After that the root is tagged and the binding
 * is marked dirty. The flag methods share mDirtyFlags under the object's lock, and executeBindings
 * binds no data.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/add_comment_fragment.xml: finds the views of the inflated layout and fills the fields of AddCommentFragmentBinding.
 */
public class AddCommentFragmentBindingImpl extends AddCommentFragmentBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slot order matches the cast order in the private constructor. add_image_button is slot 1
    // and becomes addImageButton, and title_text is slot 7 and becomes titleText.
    sViewsWithIds.put(R.id.add_image_button, 1);
    sViewsWithIds.put(R.id.back_button, 2);
    sViewsWithIds.put(R.id.camera_button, 3);
    sViewsWithIds.put(R.id.gallery_button, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.submit_button, 6);
    sViewsWithIds.put(R.id.title_text, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public AddCommentFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots hold the root at 0 and the seven ids above. null means there are no included
    // layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private AddCommentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must fit the view's real type, or construction throws ClassCastException. For
    // example, slots 1 to 4 and 6 must be Buttons.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.widget.TextView) bindings[7]);
    // Removes the tag that mapBindings read, then stores this binding on the root so it can be
    // found from the view.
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
      // Returns true until executeBindings has run after the last invalidateAll.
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
