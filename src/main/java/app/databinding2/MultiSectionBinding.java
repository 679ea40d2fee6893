/*
 * Holds sixteen final view references for a layout of six LinearLayout sections, five ImageViews
 * and five TextViews, one of which is the title. A concrete subclass sets all of them once through
 * the protected constructor. The numbered names leave gaps: there is no fifth image or text view
 * and no first text view.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MultiSectionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thirdImageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final ImageView fourthImageView;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final LinearLayout fifthLayout;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final LinearLayout sixthLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final ImageView sixthImageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout fourthLayout;

    @NonNull
    public final TextView sixthTextView;

    @NonNull
    public final TextView fourthTextView;

    /**
     * Arguments come roughly section by section, but the order inside a section varies. The second
     * section takes image, text, layout, while the third, fourth and sixth take image, layout,
     * text. With this many arguments of the same type, a mixed-up order still compiles and
     * silently points a field at another section's view.
     */
    protected MultiSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView imageView, TextView titleView, LinearLayout firstLayout,
                                  ImageView secondImageView, TextView secondTextView, LinearLayout secondLayout,
                                  ImageView thirdImageView, LinearLayout thirdLayout, TextView thirdTextView,
                                  ImageView fourthImageView, LinearLayout fourthLayout, TextView fourthTextView,
                                  LinearLayout fifthLayout, ImageView sixthImageView, LinearLayout sixthLayout,
                                  TextView sixthTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.firstLayout = firstLayout;
        this.secondImageView = secondImageView;
        this.secondTextView = secondTextView;
        this.secondLayout = secondLayout;
        this.thirdImageView = thirdImageView;
        this.thirdLayout = thirdLayout;
        this.thirdTextView = thirdTextView;
        this.fourthImageView = fourthImageView;
        this.fourthLayout = fourthLayout;
        this.fourthTextView = fourthTextView;
        this.fifthLayout = fifthLayout;
        this.sixthImageView = sixthImageView;
        this.sixthLayout = sixthLayout;
        this.sixthTextView = sixthTextView;
    }
}
