/*
 * Exposes thirteen views of an inflated layout as final public fields. Each id in the static map
 * owns a slot from 1 to 13, mapBindings fills a 14-slot array from the view tree, and the private
 * constructor casts every slot into its field. The constructor then clears the root's tag, stores
 * this binding on the root and requests a first rebind. executeBindings does nothing but reset the
 * dirty flag, so hasPendingBindings turns false once that pass runs.
 */
package doubtbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/doubt_user_include.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class DoubtUserIncludeBinding extends ViewDataBinding {
  public final android.widget.ImageView addToMyDoubtIv;
  public final android.widget.TextView dateTv;
  public final android.widget.TextView markAsBestTv;
  public final android.widget.ImageView optionsIv;
  public final android.widget.TextView solvedTv;
  public final android.widget.TextView subjectTv;
  public final android.widget.ImageView userIv;
  public final android.widget.TextView userNameTv;
  public final android.widget.ImageView addToMyDoubtsView;
  public final android.widget.ImageView extraImageIv;
  public final android.view.View optionsView;
  public final android.widget.TextView postedOnTv;
  public final android.widget.TextView tagTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must stay unique and below 14, the count given to mapBindings, so that each one
    // has a place in the array.
    sViewsWithIds.put(R.id.add_to_my_doubt_iv, 1);
    sViewsWithIds.put(R.id.date_tv, 2);
    sViewsWithIds.put(R.id.mark_as_best_tv, 3);
    sViewsWithIds.put(R.id.options_iv, 4);
    sViewsWithIds.put(R.id.solved_tv, 5);
    sViewsWithIds.put(R.id.subject_tv, 6);
    sViewsWithIds.put(R.id.user_iv, 7);
    sViewsWithIds.put(R.id.user_name_tv, 8);
    sViewsWithIds.put(R.id.add_to_my_doubts_view, 9);
    sViewsWithIds.put(R.id.extra_image_iv, 10);
    sViewsWithIds.put(R.id.options_view, 11);
    sViewsWithIds.put(R.id.posted_on_tv, 12);
    sViewsWithIds.put(R.id.tag_tv, 13);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DoubtUserIncludeBinding(DataBindingComponent bindingComponent, View root) {
    // sIncludes is null, so nothing nested is bound as its own binding object; every slot holds a
    // plain view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private DoubtUserIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Several fields share a Java type; slots 1, 4, 7, 9 and 10 are all ImageViews. A slot mixed
    // up among them would still compile and cast without error while binding the wrong view.
    this.addToMyDoubtIv = (android.widget.ImageView) bindings[1];
    this.dateTv = (android.widget.TextView) bindings[2];
    this.markAsBestTv = (android.widget.TextView) bindings[3];
    this.optionsIv = (android.widget.ImageView) bindings[4];
    this.solvedTv = (android.widget.TextView) bindings[5];
    this.subjectTv = (android.widget.TextView) bindings[6];
    this.userIv = (android.widget.ImageView) bindings[7];
    this.userNameTv = (android.widget.TextView) bindings[8];
    this.addToMyDoubtsView = (android.widget.ImageView) bindings[9];
    this.extraImageIv = (android.widget.ImageView) bindings[10];
    this.optionsView = (android.view.View) bindings[11];
    this.postedOnTv = (android.widget.TextView) bindings[12];
    this.tagTv = (android.widget.TextView) bindings[13];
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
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
