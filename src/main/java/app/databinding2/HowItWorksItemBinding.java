package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of passes_how_it_works_items.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class HowItWorksItemBinding extends ViewDataBinding {
  public final android.widget.TextView heading;
  public final android.widget.ImageView image;
  public final android.widget.TextView subHeading;

  protected HowItWorksItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView heading, android.widget.ImageView image, android.widget.TextView subHeading) {
    super(bindingComponent, root, localFieldCount);
    this.heading = heading;
    this.image = image;
    this.subHeading = subHeading;
  }

}
