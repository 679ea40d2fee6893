package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.dornerio.tbapp.R;

/**
 * The binding of layout/next_activity_card.xml (included by the course search and the select
 * dashboard): the module's type icon, name, section and details, and the resume button; the
 * card's other views are not in this layout (null).
 */
public class NextActivityCardBinding extends binding.IncludedBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.entity_logo, 1);
    sViewsWithIds.put(R.id.module_details, 2);
    sViewsWithIds.put(R.id.module_name_tv, 3);
    sViewsWithIds.put(R.id.resume_cta, 4);
    sViewsWithIds.put(R.id.section_name, 5);
  }

  public NextActivityCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private NextActivityCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, null, null, null, null
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.TextView) bindings[5]);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
