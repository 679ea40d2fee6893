/*
 * Holds the views of a PDF preview screen: an image, a test name text, a back image and a
 * ConstraintLayout used as a button. PdfViewerBinding fills these fields from the views it finds,
 * and each final field is set once in parameter order.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PdfViewBinding extends ViewDataBinding {
    public final ImageView pdfImage;
    public final TextView testNameText;
    public final ImageView backBtn;
    public final ConstraintLayout pdfBtn;

    protected PdfViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView pdfImage, TextView testNameText, ImageView backBtn,
            ConstraintLayout pdfBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pdfImage = pdfImage;
        this.testNameText = testNameText;
        this.backBtn = backBtn;
        this.pdfBtn = pdfBtn;
    }
}
