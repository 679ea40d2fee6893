/*
 * Holds two titled RecyclerView lists for a layout; the constructor passes the binding component,
 * root and local field count to ViewDataBinding, then stores both lists and their title texts in
 * public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TwoListsBinding
  extends ViewDataBinding
{
  public final RecyclerView firstList;
  public final TextView firstTitle;
  public final RecyclerView secondList;
  public final TextView secondTitle;
  
  protected TwoListsBinding(final Object object, final View view, final int n, final RecyclerView firstList, final TextView firstTitle, final RecyclerView secondList, final TextView secondTitle) {
    super(object, view, n);
    this.firstList = firstList;
    this.firstTitle = firstTitle;
    this.secondList = secondList;
    this.secondTitle = secondTitle;
  }
}
