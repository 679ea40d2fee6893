/*
 * Exposes the views of a scrolling screen: a title text, two extended floating action buttons, a
 * NestedScrollableHost, a nested scroll view, an overlay, two recycler lists and an included
 * layout's binding. The constructor initialises the base binding and stores the nine references in
 * parameter order without checks. Clicks, adapters and scroll behaviour are not set here.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class ScrollFabBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;

    public final ExtendedFloatingActionButton actionButton;

    public final NestedScrollableHost scrollHost;

    public final View overlay;

    public final NestedScrollView scrollView;

    public final ScrollIncludeBinding includedBinding;

    public final ExtendedFloatingActionButton secondaryButton;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    /**
     * actionButton and secondaryButton share a type, as do firstList and secondList. Swapping
     * either pair of arguments compiles but binds the wrong view to each field.
     */
    protected ScrollFabBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatTextView titleText,
                               ExtendedFloatingActionButton actionButton,
                               NestedScrollableHost scrollHost,
                               View overlay,
                               NestedScrollView scrollView,
                               ScrollIncludeBinding includedBinding,
                               ExtendedFloatingActionButton secondaryButton,
                               RecyclerView firstList,
                               RecyclerView secondList) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.actionButton = actionButton;
        this.scrollHost = scrollHost;
        this.overlay = overlay;
        this.scrollView = scrollView;
        this.includedBinding = includedBinding;
        this.secondaryButton = secondaryButton;
        this.firstList = firstList;
        this.secondList = secondList;
    }
}
