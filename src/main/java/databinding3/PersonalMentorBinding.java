/*
 * Looks up three views of an inflated layout (a text view, an image view and a plain view) and
 * holds them in final fields. The public constructor has mapBindings walk the view tree into a
 * four-slot array using the id table. The private constructor then casts slots 1 to 3 into the
 * fields. Nothing is bound, so a rebind only clears a dirty flag.
 */
package databinding3;

import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/personal_mentor.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class PersonalMentorBinding extends ViewDataBinding {
  public final android.widget.TextView descriptionTv;
  public final android.widget.ImageView featureIv;
  public final android.view.View passIncludedView;


  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 belongs to the
   * root, so view slots start at 1.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.description_tv, 1);
    sViewsWithIds.put(R.id.feature_iv, 2);
    sViewsWithIds.put(R.id.pass_included_view, 3);
  }

  /**
   * Starts with every bit set. invalidateAll lowers it to 1 and executeBindings lowers it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PersonalMentorBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PersonalMentorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.descriptionTv = (android.widget.TextView) bindings[1];
    this.featureIv = (android.widget.ImageView) bindings[2];
    this.passIncludedView = (android.view.View) bindings[3];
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
