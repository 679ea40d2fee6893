/*
 * Builds a list binding by looking up ids directly instead of through mapBindings. The recycler
 * view goes to the superclass, and three state layouts are each paired with their inner error
 * view. The binding keeps no dirty state, so it never reports pending work and its rebind hooks do
 * nothing.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_video_select_from_study_tab.xml: the list and its
 * loading, network-error and server-error layouts (the page has no empty-state includes).
 */
public class FragmentVideoSelectFromGalveVanBinding extends ListWithRecyclerBinding {

  public FragmentVideoSelectFromGalveVanBinding(DataBindingComponent component, View root) {
    super(component, root, 0, null, null, null, (RecyclerView) root.findViewById(R.id.recycler_view));
    // Each state field receives a StateLayoutViews built from that layout and its error_view
    // child.
    loadingLayout = state(root, R.id.loading_layout);
    networkErrorLayout = state(root, R.id.network_error_layout);
    serverErrorLayout = state(root, R.id.server_error_layout);
    // Stores this binding on the root. No tags are cleared because none were used for lookup.
    setRootTag(root);
  }

  /**
   * Finds the state layout by id in the root, then searches for error_view only inside that
   * layout, not in the whole root.
   */
  private static StateLayoutViews state(View root, int id) {
    View layout = root.findViewById(id);
    return new StateLayoutViews(layout, layout.findViewById(R.id.error_view));
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, because there is no flag and nothing to bind.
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
