package doubtbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/doubt_item.xml: finds the views of the inflated layout and fills
 * the fields of databinding.DoubtItemBinding.
 */
public class DoubtItemBinding extends databinding.DoubtItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.analysis_answered_container, 1);
    sViewsWithIds.put(R.id.answer_date_tv, 2);
    sViewsWithIds.put(R.id.answer_doubt_layout, 3);
    sViewsWithIds.put(R.id.answer_iv, 4);
    sViewsWithIds.put(R.id.answer_more_images_tv, 5);
    sViewsWithIds.put(R.id.answer_text_tv, 6);
    sViewsWithIds.put(R.id.answer_user_iv, 7);
    sViewsWithIds.put(R.id.answer_user_name_tv, 8);
    sViewsWithIds.put(R.id.doubt_actions, 9);
    sViewsWithIds.put(R.id.doubt_ans_ticmark_main_holder, 10);
    sViewsWithIds.put(R.id.doubt_cl, 11);
    sViewsWithIds.put(R.id.doubt_container, 12);
    sViewsWithIds.put(R.id.doubt_metadata, 13);
    sViewsWithIds.put(R.id.load_more_include, 14);
    sViewsWithIds.put(R.id.my_answer_cl, 15);
    sViewsWithIds.put(R.id.other_answers_layout, 16);
    sViewsWithIds.put(R.id.user_metadata, 17);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DoubtItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private DoubtItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[12]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        , (android.widget.FrameLayout) bindings[15]
        , (android.widget.FrameLayout) bindings[16]
        , (android.view.View) bindings[17]);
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
