/*
 * Declares the exam screen's bound parts as public final fields and fills them through one
 * protected constructor. A subclass passes in the views and the nested bindings of included
 * layouts, already resolved. The constructor hands bindingComponent, root and localFieldCount to
 * ViewDataBinding, then stores each argument unchanged.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import databinding.ContentExamNewFragmentBinding;
import databinding.IncludeToolbarNewExamBindingImpl;
import databinding.LayoutExamScreenEmptyViewBindingImpl;
import databinding.LayoutHeaderNewExamFragmentBindingImpl;

/**
 * The binding of layout/exam_new_fragment.xml (the exam screen, SpecificExamFragment): its toolbar,
 * the header in the app bar, the tabs and their pages, the add-exam button, the coming-soon page
 * and the loader.
 */
public abstract class ExamNewFragmentBinding extends ViewDataBinding {
    /**
     * Four fields hold bindings of included layouts (toolbarActionbar, header, content and
     * includedLayoutA) rather than views; the other six hold plain views.
     */
    @NonNull public final IncludeToolbarNewExamBindingImpl toolbarActionbar;
    @NonNull public final AppBarLayout appBar;
    @NonNull public final ImageView bgIv;
    @NonNull public final LayoutHeaderNewExamFragmentBindingImpl header;
    @NonNull public final TabLayout tabs;
    @NonNull public final MaterialButton btnAddExam;
    @NonNull public final ContentExamNewFragmentBinding content;
    @NonNull public final FrameLayout comingSoonCl;
    @NonNull public final LayoutExamScreenEmptyViewBindingImpl includedLayoutA;
    @NonNull public final ProgressBar examFragmentLoader;

    protected ExamNewFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            IncludeToolbarNewExamBindingImpl toolbarActionbar, AppBarLayout appBar, ImageView bgIv,
            LayoutHeaderNewExamFragmentBindingImpl header, TabLayout tabs, MaterialButton btnAddExam,
            ContentExamNewFragmentBinding content, FrameLayout comingSoonCl,
            LayoutExamScreenEmptyViewBindingImpl includedLayoutA, ProgressBar examFragmentLoader) {
        // Java requires super to come first, so the fields are assigned after ViewDataBinding has
        // taken the root.
        super(bindingComponent, root, localFieldCount);
        this.toolbarActionbar = toolbarActionbar;
        this.appBar = appBar;
        this.bgIv = bgIv;
        this.header = header;
        this.tabs = tabs;
        this.btnAddExam = btnAddExam;
        this.content = content;
        this.comingSoonCl = comingSoonCl;
        this.includedLayoutA = includedLayoutA;
        this.examFragmentLoader = examFragmentLoader;
    }
}
