/*
 * Holds a NetworkCircularImageView, a name text and a ConstraintLayout root for an avatar item.
 * The constructor takes them as root, name, image, the reverse of the field order, so a subclass
 * must pass its arguments in that parameter order.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.NetworkCircularImageView;

public abstract class NetworkAvatarBinding extends ViewDataBinding {
    public final NetworkCircularImageView avatarImage;
    public final TextView nameText;
    public final ConstraintLayout rootLayout;

    protected NetworkAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, TextView nameText, NetworkCircularImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
    }
}
