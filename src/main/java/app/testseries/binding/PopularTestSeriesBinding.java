package app.testseries.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_your_exams that its callers use.
 * The layout's generated binding, ItemYourExamsBindingImpl, fills each field once from the inflated views.
 */
public abstract class PopularTestSeriesBinding extends ViewDataBinding {

    public final ImageView testSeriesIcon;

    public final TextView testSeriesName;

    public final TextView totalTestsText;

    public final TextView freeTestsText;

    public final TextView languageInfo;

    public final LinearLayout languageHintLayout;

    public final TextView languageHintText;

    protected PopularTestSeriesBinding(Object bindingComponent, View root, int localFieldCount, ImageView testSeriesIcon, TextView testSeriesName, TextView totalTestsText, TextView freeTestsText, TextView languageInfo, LinearLayout languageHintLayout, TextView languageHintText) {
        super(bindingComponent, root, localFieldCount);
        this.testSeriesIcon = testSeriesIcon;
        this.testSeriesName = testSeriesName;
        this.totalTestsText = totalTestsText;
        this.freeTestsText = freeTestsText;
        this.languageInfo = languageInfo;
        this.languageHintLayout = languageHintLayout;
        this.languageHintText = languageHintText;
    }

    // app.ui.testseries.TestSeriesViewHolder's names for the same views; the whole row is its card.

    public ImageView getIcon() {
        return testSeriesIcon;
    }

    public TextView getName() {
        return testSeriesName;
    }

    public TextView getPaidTests() {
        return totalTestsText;
    }

    public TextView getFreeTests() {
        return freeTestsText;
    }

    public View getCardView() {
        return getRoot();
    }
}
