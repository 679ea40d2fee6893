/*
 * Abstract holder for a section card layout: a MaterialCardView and its section-name text, both
 * set once by the subclass constructor after view mapping.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class SectionCardBaseBinding extends ViewDataBinding {

    public final MaterialCardView cardView;

    public final TextView sectionNameTv;

    protected SectionCardBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, TextView sectionNameTv) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.sectionNameTv = sectionNameTv;
    }
}
