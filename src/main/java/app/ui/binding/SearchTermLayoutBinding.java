/*
 * Abstract binding base with an ImageView, a TextView and a PypSearchTerm variable kept in
 * mSearchTerm for subclasses. Subclasses implement setSearchTerm, which accepts null per its
 * annotation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.search.PypSearchTerm;

public abstract class SearchTermLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  protected PypSearchTerm mSearchTerm;

  protected SearchTermLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  /**
   * What is done with the term, including null, is left to the implementing subclass.
   */
  public abstract void setSearchTerm(@Nullable PypSearchTerm searchTerm);
}
