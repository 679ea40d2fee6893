/*
 * Keeps final references for a PDF viewer screen: a VerticalPdfViewPager inside a CardView, left
 * and right FrameLayouts, a title, the root ConstraintLayout and an included layout reached
 * through its own binding. A subclass sets them once through the protected constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import es.voghdev.pdfviewpager.library.VerticalPdfViewPager;

public abstract class PdfViewerBinding extends ViewDataBinding {
    @NonNull
    public final VerticalPdfViewPager pdfPager;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final PdfViewerIncludeBinding includedLayout;

    /**
     * leftFrame and rightFrame are both FrameLayouts, so passing them in the wrong order compiles
     * but swaps the two fields; pdfPager comes sixth here though it is declared first.
     */
    protected PdfViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView titleView, ConstraintLayout rootLayout, FrameLayout leftFrame,
                               FrameLayout rightFrame, CardView cardView, VerticalPdfViewPager pdfPager,
                               PdfViewerIncludeBinding includedLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pdfPager = pdfPager;
        this.cardView = cardView;
        this.leftFrame = leftFrame;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.rightFrame = rightFrame;
        this.includedLayout = includedLayout;
    }
}
