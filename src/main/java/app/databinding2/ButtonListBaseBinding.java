/*
 * Exposes the views of a list screen: a header and a footer that are bindings of their own, a
 * linear layout, an action button, a recycler view and an empty-state text. The constructor only
 * stores what a subclass passes in.
 */
package app.databinding2;

import android.view.View;

abstract public class ButtonListBaseBinding extends androidx.databinding.ViewDataBinding {

    public final app.saved.binding.NoSavedItemBinding headerBinding;
    public final android.widget.LinearLayout listLayout;
    public final app.saved.binding.SnackbarUndoBinding footerBinding;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final androidx.recyclerview.widget.RecyclerView itemRv;
    public final android.widget.TextView emptyTv;
    /** The footer and the button under the names the saved videos' search screen reads. */
    public final app.saved.binding.SnackbarUndoBinding removedItemSnackbar;
    public final com.google.android.material.button.MaterialButton savedItemFilter;


    protected ButtonListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, app.saved.binding.NoSavedItemBinding headerBinding, android.widget.LinearLayout listLayout, app.saved.binding.SnackbarUndoBinding footerBinding, com.google.android.material.button.MaterialButton actionButton, androidx.recyclerview.widget.RecyclerView itemRv, android.widget.TextView emptyTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        this.listLayout = listLayout;
        this.footerBinding = footerBinding;
        this.actionButton = actionButton;
        this.itemRv = itemRv;
        this.emptyTv = emptyTv;
        // These lines store the same objects that were passed for the footer and the button. Each
        // pair of fields therefore names one instance, and a change made through either name shows
        // through the other.
        this.removedItemSnackbar = footerBinding;
        this.savedItemFilter = actionButton;
    }
}
