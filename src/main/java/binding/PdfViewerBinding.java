/*
 * Binds a layout with a ConstraintLayout root, a back image, a test name text, a ConstraintLayout
 * call-to-action and a PDF image into the PdfViewBinding fields. The public constructor has
 * mapBindings fill five slots, four by id plus the root. The private constructor casts each slot
 * and keeps the root in a private field. A single dirty bit is set on construction and cleared by
 * executeBindings, which writes no view.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PdfViewerBinding extends PdfViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // toolbar_navigation_iv fills slot 1, which the constructor passes as backBtn. The slot
        // numbers, not the id names, decide which field receives which view.
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv, 1);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.test_name_tv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.viewPdfCTA, 3);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.pdfImage, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1L keeps every bit set until the constructor's invalidateAll replaces it with 0x1L, and
     * either value makes hasPendingBindings return true.
     */
    private long dirtyFlags = -1L;
    public PdfViewerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private PdfViewerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 4 becomes pdfImage, 2 testNameText, 1 backBtn and 3 pdfBtn. The view in slot 3 must
        // be a ConstraintLayout in the layout, or the cast fails at construction.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared so that setRootTag can attach this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
