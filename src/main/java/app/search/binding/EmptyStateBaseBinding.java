/*
 * Keeps typed references to an empty-state screen's back button and its main and secondary message
 * texts. A subclass supplies the views through the protected constructor, which stores them in
 * final fields for callers to use directly.
 */
package app.search.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract  class EmptyStateBaseBinding  extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView noDataMainText;

  @NonNull
  public final TextView noDataSubText;

  protected EmptyStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, TextView noDataMainText, TextView noDataSubText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.noDataMainText = noDataMainText;
    this.noDataSubText = noDataSubText;
  }
}
