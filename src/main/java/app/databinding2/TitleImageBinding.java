/*
 * Holds a title, an image and a subtitle view together with a bindable FeatureItemViewState.
 * Callers read the state through the getter and set it through the abstract setter, which a
 * concrete subclass provides.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.course.viewstate.FeatureItemViewState;

public abstract class TitleImageBinding extends ViewDataBinding {
    @Bindable
    protected FeatureItemViewState viewModel;
    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    protected TitleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView titleView, ImageView imageView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }

    @Nullable
    public FeatureItemViewState getViewModel() {
        return viewModel;
    }

    /**
     * Each concrete subclass supplies this setter; a null value is allowed.
     */
    public abstract void setViewModel(@Nullable FeatureItemViewState viewModel);
}
