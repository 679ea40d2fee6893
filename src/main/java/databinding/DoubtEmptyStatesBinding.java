package databinding;

import android.view.View;

/**
 * The view binding of layout/doubt_empty_states.xml (the plain layout a doubt page includes): its app bar and
 * no-network, error, loading and no-data states, which the page finds by id.
 */
public final class DoubtEmptyStatesBinding {
  private final View rootView;

  private DoubtEmptyStatesBinding(View rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public static DoubtEmptyStatesBinding bind(View rootView) {
    return new DoubtEmptyStatesBinding(rootView);
  }
}
