package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the layout the PDF viewer includes (PdfViewerBinding.includedLayout); its
 * callers read none of its views.
 */
public abstract class PdfViewerIncludeBinding extends ViewDataBinding {
    protected PdfViewerIncludeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
