package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding2.SkippedLessonsDialogBinding;
import binding.LoadingContainerBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/dialog_lesson_entities_skipped_for_masterclass.xml: finds the views of the inflated layout and fills
 * the fields of SkippedLessonsDialogBinding.
 */
public class DialogLessonEntitiesSkippedForMasterclassBindingImpl extends SkippedLessonsDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_layout, 1);
    sViewsWithIds.put(R.id.skipped_container, 2);
    sViewsWithIds.put(R.id.icon, 4);
    sViewsWithIds.put(R.id.entity_list, 5);
    sViewsWithIds.put(R.id.divider, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogLessonEntitiesSkippedForMasterclassBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogLessonEntitiesSkippedForMasterclassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (LoadingContainerBinding) bindings[3]
        , (ImageView) bindings[4]
        , (RecyclerView) bindings[5]
        , (View) bindings[6]);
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
