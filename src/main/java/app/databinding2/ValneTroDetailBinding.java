/*
 * Declares the variables of a detail layout, a ValneTro and a PassActionHandler, beside an
 * included summary binding and a root ConstraintLayout. Both variables have abstract setters that
 * accept null, so a subclass decides how the values reach the views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.course.ValneTro;

import handlers.PassActionHandler;

public abstract class ValneTroDetailBinding extends ViewDataBinding {
  public final ValneTroSummaryBinding summaryInclude;

  public final ConstraintLayout rootLayout;

  protected ValneTro valneTro;

  protected PassActionHandler passHandler;

  protected ValneTroDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ValneTroSummaryBinding summaryInclude, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryInclude = summaryInclude;
    this.rootLayout = rootLayout;
  }

  public abstract void setPassHandler(@Nullable PassActionHandler passHandler);

  public abstract void setValneTro(@Nullable ValneTro valneTro);
}
