/*
 * Holds references to a screen with two RecyclerViews, a horizontal scroll view, a button row, an
 * icon, a separator, a button and three nested layout bindings. A subclass supplies every view and
 * nested binding through the constructor, which stores them in public final fields after passing
 * the binding component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import binding.EmptyStateBinding;
import binding.EmptyStateErrorBinding;

public abstract class ScrollableListBinding
  extends ViewDataBinding
{
  public final ActionButtonsBinding actionButtons;
  public final MaterialButton actionButton;
  public final LinearLayout buttonRow;
  public final EmptyStateBinding emptyState;
  public final ImageView iconView;
  public final RecyclerView listPrimary;
  public final RecyclerView listSecondary;
  public final View separator;
  public final HorizontalScrollView scrollView;
  public final EmptyStateErrorBinding toolbar;
  
  /**
   * Parameter order differs from field order; actionButtons, emptyState and toolbar receive
   * bindings of included layouts rather than plain views.
   */
  protected ScrollableListBinding(final Object object, final View view, final int n, final View separator, final EmptyStateErrorBinding toolbar, final RecyclerView listPrimary, final RecyclerView listSecondary, final HorizontalScrollView scrollView, final LinearLayout buttonRow, final EmptyStateBinding emptyState, final ImageView iconView, final ActionButtonsBinding actionButtons, final MaterialButton actionButton) {
    super(object, view, n);
    this.separator = separator;
    this.toolbar = toolbar;
    this.listPrimary = listPrimary;
    this.listSecondary = listSecondary;
    this.scrollView = scrollView;
    this.buttonRow = buttonRow;
    this.emptyState = emptyState;
    this.iconView = iconView;
    this.actionButtons = actionButtons;
    this.actionButton = actionButton;
  }
}
