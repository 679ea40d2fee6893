package app.databinding2;

import android.view.View;

/**
 * One included state layout of a list page (loading, network error, server error): its root, and
 * the message view an error state fades in.
 */
public class StateLayoutViews {
  public final View root;
  public final View errorView;

  public StateLayoutViews(View root, View errorView) {
    this.root = root;
    this.errorView = errorView;
  }

  public View getRoot() {
    return root;
  }
}
