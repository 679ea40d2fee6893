/*
 * Holds direct references to four views of a status screen: a Lottie animation, a download status
 * text, a logo image and a ready text. A subclass finds the views and passes them in. The fields
 * are final, so each one is fixed for the life of the binding.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimationStatusBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final TextView downloadStatus;
    public final ImageView logoImage;
    public final TextView pdfReadyText;

    protected AnimationStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView animationView, TextView downloadStatus, ImageView logoImage,
            TextView pdfReadyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.downloadStatus = downloadStatus;
        this.logoImage = logoImage;
        this.pdfReadyText = pdfReadyText;
    }
}
