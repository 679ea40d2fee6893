/*
 * Abstract holder of typed references to the views of the about-section screen, plus the binding
 * of its included about block. Every field is final and set once by the constructor, which a
 * concrete subclass calls after it has mapped the inflated view tree.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AboutTestSeriesBaseBinding extends ViewDataBinding {

    public final ImageView aboutArrowIv;

    public final ConstraintLayout aboutCl;

    /**
     * This is a child binding, not a view. The subclass registers it as contained, so the child's
     * rebinds run together with this binding's.
     */
    public final AboutTestSeriesIncludeBinding aboutInclude;

    public final TextView aboutTv;

    public final RecyclerView appbarRv;

    public final ImageView backButtonIv;

    public final ImageView menuButtonIv;

    public final TextView testSeriesExamNameTv;

    public final ConstraintLayout rootLayout;

    public final View view9;

    /**
     * The constructor only stores the references. localFieldCount sizes the set of observed fields
     * in ViewDataBinding; the subclass passes 1.
     */
    protected AboutTestSeriesBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView aboutArrowIv, ConstraintLayout aboutCl, AboutTestSeriesIncludeBinding aboutInclude, TextView aboutTv, RecyclerView appbarRv, ImageView backButtonIv, ImageView menuButtonIv, TextView testSeriesExamNameTv, ConstraintLayout rootLayout, View view9) {
        super(bindingComponent, root, localFieldCount);
        this.aboutArrowIv = aboutArrowIv;
        this.aboutCl = aboutCl;
        this.aboutInclude = aboutInclude;
        this.aboutTv = aboutTv;
        this.appbarRv = appbarRv;
        this.backButtonIv = backButtonIv;
        this.menuButtonIv = menuButtonIv;
        this.testSeriesExamNameTv = testSeriesExamNameTv;
        this.rootLayout = rootLayout;
        this.view9 = view9;
    }
}
