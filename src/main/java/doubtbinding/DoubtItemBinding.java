/*
 * Binds a list-item layout that nests six included layouts inside two parent views. The static
 * tables give each view and each included binding a slot in an 18-slot array, mapBindings fills
 * that array, and the private constructor casts every slot from 1 to 17 into the superclass
 * constructor. Included layouts arrive as their own binding objects, such as
 * AnswerDoubtNowBinding, rather than as views. After the casts, the root and the two parent views
 * lose their tags, the root is tagged with this binding and a first rebind is requested.
 */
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

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    // The three arrays run in parallel: the nth name, slot and layout id describe one include
    // inside the view at slot 1, here a single card whose binding goes to slot 10.
    sIncludes.setIncludes(1,
        new String[] {"doubt_answered_on_analysis_tickmark_card"},
        new int[] {10},
        new int[] {R.layout.doubt_answered_on_analysis_tickmark_card});
    // Five includes share the parent at slot 11. For example, entry 0 pairs "doubt_user_include"
    // with slot 17 and R.layout.doubt_user_include, and bindings[17] is later cast to
    // DoubtUserIncludeBinding, so reordering one array without the others breaks the casts.
    sIncludes.setIncludes(11,
        new String[] {"doubt_user_include", "doubt_metadata_include", "my_answer_number", "doubt_actions_include", "answer_doubt_now"},
        new int[] {17, 13, 16, 9, 3},
        new int[] {R.layout.doubt_user_include, R.layout.doubt_metadata_include, R.layout.my_answer_number, R.layout.doubt_actions_include, R.layout.answer_doubt_now});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.answer_date_tv, 2);
    sViewsWithIds.put(R.id.answer_iv, 4);
    sViewsWithIds.put(R.id.answer_more_images_tv, 5);
    sViewsWithIds.put(R.id.answer_text_tv, 6);
    sViewsWithIds.put(R.id.answer_user_iv, 7);
    sViewsWithIds.put(R.id.answer_user_name_tv, 8);
    sViewsWithIds.put(R.id.doubt_container, 12);
    sViewsWithIds.put(R.id.load_more_include, 14);
    sViewsWithIds.put(R.id.my_answer_cl, 15);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DoubtItemBinding(DataBindingComponent bindingComponent, View root) {
    // The 18 slots are slot 0 plus slots 1 to 17: nine from sViewsWithIds, six include bindings
    // and the two parents, 1 and 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private DoubtItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (doubtbinding.AnswerDoubtNowBinding) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (doubtbinding.DoubtActionsIncludeBinding) bindings[9]
        , (doubtbinding.DoubtAnsweredOnAnalysisTickmarkCardBinding) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[12]
        , (doubtbinding.DoubtMetadataIncludeBinding) bindings[13]
        , (android.view.View) bindings[14]
        , (android.widget.FrameLayout) bindings[15]
        , (doubtbinding.MyAnswerNumberBinding) bindings[16]
        , (doubtbinding.DoubtUserIncludeBinding) bindings[17]);
    root.setTag(null);
    // Slots 1 and 11 are the include parents and are not in sViewsWithIds; their tags are cleared
    // here just as the root's is.
    this.analysisAnsweredContainer.setTag(null);
    this.doubtCl.setTag(null);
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
