package app.saved.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import savedbindings.RemoveQuestionPopUpLayoutBinding;

/**
 * Holds the views of layout item_saved_item_list that its callers use.
 * The layout's generated binding, ItemSavedItemListBindingImpl, fills each field once from the inflated views.
 */
public abstract class SavedItemBinding extends ViewDataBinding {

    public final ImageView optionIv;

    public final RemoveQuestionPopUpLayoutBinding optionsMenu;

    public final TextView subTitle;

    public final TextView title;

    public final ImageView itemIv;

    protected SavedItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView optionIv, RemoveQuestionPopUpLayoutBinding optionsMenu, TextView subTitle, TextView title, ImageView itemIv) {
        super(bindingComponent, root, localFieldCount);
        this.optionIv = optionIv;
        this.optionsMenu = optionsMenu;
        this.subTitle = subTitle;
        this.title = title;
        this.itemIv = itemIv;
    }
}
