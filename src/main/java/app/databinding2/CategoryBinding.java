/*
 * Holds an icon image and a title text from one bound layout. It also keeps a category value that
 * subclasses receive through the abstract setter.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData;

public abstract class CategoryBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;

    public final TextView titleText;

    /**
     * Category value shared with subclasses. The code here never reads or writes it; that is left
     * to the setter each subclass implements.
     */
    protected TestCategoryData category;

    protected CategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatImageView iconImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public abstract void setCategory(TestCategoryData category);
}
