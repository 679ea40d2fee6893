/*
 * Keeps a container layout and three circular network image views from one inflated layout, so
 * callers can reach them directly without view lookups. The constructor first passes the binding
 * component, root and observed-field count to the base binding, then stores the four views exactly
 * as given.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class CircularImagesBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final NetworkCircularImageView avatarOne;

    public final NetworkCircularImageView avatarTwo;

    public final NetworkCircularImageView avatarThree;

    /**
     * The views must arrive already inflated; none of them is checked for null before being
     * stored.
     */
    protected CircularImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LinearLayout container,
                                    NetworkCircularImageView avatarOne,
                                    NetworkCircularImageView avatarTwo,
                                    NetworkCircularImageView avatarThree) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.avatarThree = avatarThree;
    }

}
