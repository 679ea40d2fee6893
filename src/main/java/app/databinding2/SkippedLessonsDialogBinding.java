/*
 * Binds a dialog layout holding a container, an icon, a RecyclerView list, a divider and an
 * included loading layout. The static bind methods attach an existing view to this binding. The
 * one-argument form adds the default component. The two-argument form passes the view and the
 * dialog's layout id to the library and casts the result.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.LoadingContainerBinding;

import com.dornerio.tbapp.R;

public abstract class SkippedLessonsDialogBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final LinearLayout skippedContainer;

  /**
   * The nested binding of an included layout, not a View.
   */
  public final LoadingContainerBinding entityItem;

  public final ImageView icon;

  public final RecyclerView entityList;

  public final View divider;

  protected SkippedLessonsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout skippedContainer, LoadingContainerBinding entityItem,
      ImageView icon, RecyclerView entityList, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.skippedContainer = skippedContainer;
    this.entityItem = entityItem;
    this.icon = icon;
    this.entityList = entityList;
    this.divider = divider;
  }

  public static SkippedLessonsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkippedLessonsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from this layout, because the cast assumes the library
    // returns a binding of this type.
    return (SkippedLessonsDialogBinding)bind(component, view, R.layout.dialog_lesson_entities_skipped_for_masterclass);
  }
}
