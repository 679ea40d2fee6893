package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.base_tb_super.R;

/**
 * Binds a course card layout into CourseListBase. mapBindings fills eight slots from the view
 * tree: slot 0 is the MaterialCardView root, kept privately, and slots 1 to 7 come from the ids in
 * viewsMap. The private constructor casts each slot into a superclass field. As nothing is
 * observed, the rebind cycle only sets and clears one dirty flag.
 */
public class CourseCardBinding extends CourseListBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 7, and slot 0 stays free for the tagged root.
     */
    private static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(R.id.image_parent_cv, 1);
        viewsMap.put(R.id.course_image_iv, 2);
        viewsMap.put(R.id.course_name_tv, 3);
        viewsMap.put(R.id.instructor_name_tv, 4);
        viewsMap.put(R.id.course_details_tv, 5);
        viewsMap.put(R.id.divider, 6);
        viewsMap.put(R.id.lessons_list_rv, 7);
    }
    // views
    private final MaterialCardView languageCard;

    /**
     * -1 leaves every bit set, so hasPendingBindings is true from the start.
     */
    private long dirtyFlags = -1;

    public CourseCardBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus the highest mapped index, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsMap));
    }

    private CourseCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields follow slot order, not id names: 5 (course_details_tv) becomes titleTv, 2
        // courseImageIv, 3 (course_name_tv) subtitle, 6 divider, 1 (image_parent_cv) cardView, 4
        // (instructor_name_tv) detailsTv and 7 list.
        super(bindingComponent, root, 0 , (TextView) bindings[5], (ImageView) bindings[2],
               (TextView) bindings[3], (View) bindings[6], (CardView) bindings[1],
               (TextView) bindings[4], (RecyclerView) bindings[7]);
        this.languageCard = (MaterialCardView) bindings[0];
        // Clears the root's tag after mapping.
        this.languageCard.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
