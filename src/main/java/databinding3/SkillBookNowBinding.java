/*
 * Looks up a text view and a button in an inflated layout and exposes them as bookNowTv and
 * requestButton. mapBindings fills a three-slot array through the id table. The private
 * constructor casts slots 1 and 2, ties the binding to the root and invalidates. No listeners or
 * variables are set here, so executeBindings only resets the dirty flag.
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
 * The generated binding of layout/skill_book_now.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class SkillBookNowBinding extends ViewDataBinding {
  public final android.widget.TextView bookNowTv;
  public final android.widget.Button requestButton;


  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.book_now_tv, 1);
    sViewsWithIds.put(R.id.request_button, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SkillBookNowBinding(DataBindingComponent bindingComponent, View root) {
    // Length 3 holds root slot 0 and the two mapped ids. The null means no include table is
    // passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private SkillBookNowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.bookNowTv = (android.widget.TextView) bindings[1];
    // Throws ClassCastException if the view under request_button is not a Button.
    this.requestButton = (android.widget.Button) bindings[2];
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
