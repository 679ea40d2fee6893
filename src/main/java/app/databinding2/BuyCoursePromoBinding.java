/*
 * Binds a promotional course-purchase layout that has no data variables. Its static table gives
 * twenty-one views with ids fixed slots 1 to 21, and mapBindings fills a 22-slot array with the
 * root in slot 0. The private constructor hands those slots to the superclass by type. After
 * construction the dirty flags mark one pending pass. executeBindings only clears them, since no
 * expression is bound, and hasPendingBindings reports whether that clear has happened yet.
 */
package app.databinding2;

import com.dornerio.tbapp.R;

public class BuyCoursePromoBinding extends BuyCoursePromoBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must stay unique and below the 22 passed to mapBindings. A new id needs a
        // new slot and a larger size, or the array has no room for that view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close_promo, 1);
        sViewsWithIds.put(R.id.nested_promo, 2);
        sViewsWithIds.put(R.id.card_promo, 3);
        sViewsWithIds.put(R.id.iv_banner, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_close_day, 6);
        sViewsWithIds.put(R.id.view6, 7);
        sViewsWithIds.put(R.id.buy_course_holder_cl, 8);
        sViewsWithIds.put(R.id.btn_remind_me, 9);
        sViewsWithIds.put(R.id.btn_enroll_now, 10);
        sViewsWithIds.put(R.id.iv_support, 11);
        sViewsWithIds.put(R.id.tv_mobile_helper_text, 12);
        sViewsWithIds.put(R.id.et_phone, 13);
        sViewsWithIds.put(R.id.btn_request, 14);
        sViewsWithIds.put(R.id.iv_call, 15);
        sViewsWithIds.put(R.id.tv_received_title, 16);
        sViewsWithIds.put(R.id.tv_received_subtitle, 17);
        sViewsWithIds.put(R.id.btn_continue2, 18);
        sViewsWithIds.put(R.id.progress_request, 19);
        sViewsWithIds.put(R.id.group_request, 20);
        sViewsWithIds.put(R.id.group_back, 21);
    }

    /**
     * Starts at -1L so every bit reads as dirty until the constructor's invalidateAll sets it to
     * 1L.
     */
    private long mDirtyFlags = -1L;

    public BuyCoursePromoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds));
    }

    private BuyCoursePromoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        // Zero local fields means nothing here is observed. The arguments follow the superclass
        // parameters, not the slot numbers, so slot 18 comes first. Each cast must match the
        // view's type in the layout, or construction throws ClassCastException.
        super(bindingComponent, view, 0
                , (com.google.android.material.button.MaterialButton) bindings[18]
                , (com.google.android.material.button.MaterialButton) bindings[10]
                , (android.widget.Button) bindings[9]
                , (com.google.android.material.button.MaterialButton) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (com.google.android.material.card.MaterialCardView) bindings[3]
                , (android.widget.EditText) bindings[13]
                , (androidx.constraintlayout.widget.Group) bindings[21]
                , (androidx.constraintlayout.widget.Group) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (android.widget.ProgressBar) bindings[19]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[7]
        );
        // Clears the tag on the root layout, then setRootTag attaches this binding to the root
        // view so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens under the instance lock.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
