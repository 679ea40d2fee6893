/*
 * Declares the views of a search term row, an icon and the term's text, plus the SearchTerm that
 * subclasses bind into them. Callers supply data through setTerm, which SearchTermItemBinding
 * implements by storing the term and scheduling a rebind.
 */
package app.search.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.search.SearchTerm;

public abstract  class SearchTermItemBaseBinding  extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView termText;

  protected SearchTerm term;

  protected SearchTermItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView termText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.termText = termText;
  }

  public abstract void setTerm(@Nullable SearchTerm term);
}
