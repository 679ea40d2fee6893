/*
 * Builds TestSeriesTestCardBinding from an inflated CardView root and applies the bound
 * sectionTest to five of its views. mapBindings fills forty-six slots. Slot 0 is the card, slots 1
 * to 7 have no entry in sViewsWithIds and are filled from tags on those views, and slots 8 to 45
 * come from the id table. Later, executeBindings snapshots and clears the flags, reads the three
 * booleans once and derives a combined live-or-free flag. It then writes all visibility and
 * dimension values in one final block.
 */
package app.testseries.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.base_test_series_module.R;
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest;

import adapters.BindingAdapters;
import testseries.BR;

/**
 * Sets visibility and spacing of the exam, video, live and tag views from sectionTest's isLive,
 * isFree and isTestDiscussionPresent. Bit 0x1 marks a new sectionTest and bit 0x2 the pass
 * requested by invalidateAll(). Every step of executeBindings() runs only when one of these two bits is set.
 */
public class TestSeriesTestCardBindingImpl extends TestSeriesTestCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The card root from slot 0, used here to clear its tag.
     */
    @NonNull
    private final CardView mboundView0;
    /**
     * Starts with all bits set, and the constructor's invalidateAll() then replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 8 to 45 by id. For example, R.id.start_test_btn goes to slot 28, which the
        // constructor passes as startTestButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scholarship_tag_include, 8);
        sViewsWithIds.put(R.id.quiz_divider_include, 9);
        sViewsWithIds.put(R.id.parent, 10);
        sViewsWithIds.put(R.id.tagsTooltip, 11);
        sViewsWithIds.put(R.id.tags_string_tooltip, 12);
        sViewsWithIds.put(R.id.start_gl, 13);
        sViewsWithIds.put(R.id.top_gl, 14);
        sViewsWithIds.put(R.id.bottom_gl, 15);
        sViewsWithIds.put(R.id.end_gl, 16);
        sViewsWithIds.put(R.id.test_cl, 17);
        sViewsWithIds.put(R.id.tag2_iv, 18);
        sViewsWithIds.put(R.id.exams2_tv, 19);
        sViewsWithIds.put(R.id.video_tag_icon_iv, 20);
        sViewsWithIds.put(R.id.video_solution_tag_tv, 21);
        sViewsWithIds.put(R.id.customTags, 22);
        sViewsWithIds.put(R.id.test_series_section_test_title_tv, 23);
        sViewsWithIds.put(R.id.quiz_icon_iv, 24);
        sViewsWithIds.put(R.id.quiz_attempted_tv, 25);
        sViewsWithIds.put(R.id.test_series_test_info_tv, 26);
        sViewsWithIds.put(R.id.test_series_test_cta_tv, 27);
        sViewsWithIds.put(R.id.start_test_btn, 28);
        sViewsWithIds.put(R.id.attempted_pb, 29);
        sViewsWithIds.put(R.id.cutoff_view, 30);
        sViewsWithIds.put(R.id.save_iv, 31);
        sViewsWithIds.put(R.id.syllabus_info_tooltip_ll, 32);
        sViewsWithIds.put(R.id.syllabus_info_tooltip_tv, 33);
        sViewsWithIds.put(R.id.language_info_tooltip_ll, 34);
        sViewsWithIds.put(R.id.language_info_tooltip_tv, 35);
        sViewsWithIds.put(R.id.available_info_tooltip_ll, 36);
        sViewsWithIds.put(R.id.available_info_tooltip_tv, 37);
        sViewsWithIds.put(R.id.grey_footer_cl, 38);
        sViewsWithIds.put(R.id.grey_view, 39);
        sViewsWithIds.put(R.id.syllabus_info_tv, 40);
        sViewsWithIds.put(R.id.language_info_tv, 41);
        sViewsWithIds.put(R.id.clock_iv, 42);
        sViewsWithIds.put(R.id.text1_tv, 43);
        sViewsWithIds.put(R.id.clock_blue_iv, 44);
        sViewsWithIds.put(R.id.text2_tv, 45);
    }

    public TestSeriesTestCardBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 46 is one more than the highest slot used, 45 (text2Text).
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 46,
                sIncludes, sViewsWithIds));
    }

    private TestSeriesTestCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 29
        // (attemptedProgress) comes first and slot 1 (contentLayout) near the end. Each cast must
        // match the view in its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (ProgressBar) bindings[29]
                , (LinearLayout) bindings[36]
                , (TextView) bindings[37]
                , (Guideline) bindings[15]
                , (ImageView) bindings[42]
                , (ImageView) bindings[44]
                , (LinearLayout) bindings[22]
                , (View) bindings[30]
                , (Guideline) bindings[16]
                , (TextView) bindings[19]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[38]
                , (View) bindings[39]
                , (LinearLayout) bindings[34]
                , (TextView) bindings[35]
                , (TextView) bindings[41]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[10]
                , (TextView) bindings[25]
                , (View) bindings[9]
                , (ImageView) bindings[24]
                , (ConstraintLayout) bindings[7]
                , (ImageView) bindings[31]
                , (View) bindings[8]
                , (Guideline) bindings[13]
                , (MaterialButton) bindings[28]
                , (LinearLayout) bindings[32]
                , (TextView) bindings[33]
                , (TextView) bindings[40]
                , (ImageView) bindings[18]
                , (ImageView) bindings[5]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[11]
                , (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[23]
                , (TextView) bindings[27]
                , (TextView) bindings[26]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[43]
                , (TextView) bindings[45]
                , (Guideline) bindings[14]
                , (TextView) bindings[21]
                , (ImageView) bindings[20]
        );


        mDirtyFlags = -1;
        // Slots 0 to 7 are exactly the views whose tags are cleared here, once mapBindings has
        // found them.
        examsTagText.setTag(null);
        videoTagText.setTag(null);
        liveText.setTag(null);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        testLayout.setTag(null);
        tagIcon.setTag(null);
        tagsLayout.setTag(null);
        contentLayout.setTag(null);
        setRootTag(root);
        // Construction ends with the 0x2 pass requested. Unless setSectionTest runs first, that
        // pass binds a null sectionTest: liveText, videoTagText and tagsLayout are GONE,
        // examsTagText gets dp8, and liveText, tagIcon and tagsLayout get dp0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so a pending 0x1 is dropped. The next pass still reads the
            // current sectionTest, because executeBindings() handles 0x2 the same way.
            mDirtyFlags = 0x2;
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
    public void setSectionTest(@Nullable TestSeriesSectionTest sectionTest) {
        // The value is stored before the lock. executeBindings() reads the field once into a local, so it binds
        // whatever value is current when it runs.
        this.sectionTest = sectionTest;
        synchronized (this) {
            // OR rather than assignment keeps any pending 0x2. executeBindings() treats either bit the same way.
            mDirtyFlags |= 0x1;
        }
        // Tells property-change listeners on this binding that sectionTest changed, before the
        // rebind is requested.
        notifyPropertyChanged(BR.sectionTest);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object component, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setSectionTest() that arrives during
        // this pass sets 0x1 again, which earns a further pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TestSeriesSectionTest sectionTest = this.sectionTest;
        boolean sectionTestIsLiveOrFree = false;
        // Nonzero when bit 0x1 or 0x2 was set. When it is zero, the else branch fills values that
        // the final block never applies, because that block tests the same bits.
        long sectionTestChanged = dirtyFlags & 0x3L;
        boolean sectionTestIsTestDiscussionPresent;
        boolean sectionTestIsLive;
        boolean sectionTestIsFree;
        int videoTagTextVisibility;
        int tagsLayoutVisibility;
        int liveTextVisibility;
        float liveTextDimension;
        if (sectionTestChanged != 0) {
            // A null sectionTest counts as not having a discussion, not live and not free.
            if (sectionTest != null) {
                sectionTestIsTestDiscussionPresent = sectionTest.isTestDiscussionPresent();
                sectionTestIsLive = sectionTest.isLive();
                sectionTestIsFree = sectionTest.isFree();
            } else {
                sectionTestIsFree = false;
                sectionTestIsTestDiscussionPresent = false;
                sectionTestIsLive = false;
            }
            if (sectionTestChanged != 0) {
                dirtyFlags |= sectionTestIsTestDiscussionPresent ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sectionTestIsLive) {
                    dirtyFlags |= 0x80L | 0x800L;
                } else {
                    dirtyFlags |= 0x40L | 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sectionTestIsFree) {
                    dirtyFlags |= 0x8L | 0x2000L;
                } else {
                    dirtyFlags |= 0x4L | 0x1000L;
                }
            }
            // 8 and 0 are View.GONE and View.VISIBLE. For example, a free test that is not live
            // and has no discussion gives videoTagText VISIBLE, liveText GONE and tagsLayout GONE.
            videoTagTextVisibility = 8;
            tagsLayoutVisibility = sectionTestIsTestDiscussionPresent ? 0 : 8;
            liveTextVisibility = sectionTestIsLive ? 0 : 8;
            if (sectionTestIsFree) {
                videoTagTextVisibility = 0;
            }
            // liveText's spacing depends on isFree, not isLive, so a free test gets dp8 even while
            // liveText itself is GONE.
            liveTextDimension = sectionTestIsFree ?
                    liveText.getResources().getDimension(R.dimen.dp8) : liveText.getResources().getDimension(R.dimen.dp0);
        } else {
            sectionTestIsFree = false;
            sectionTestIsTestDiscussionPresent = false;
            sectionTestIsLive = false;
            liveTextDimension = 0.0F;
            videoTagTextVisibility = 0;
            tagsLayoutVisibility = 0;
            liveTextVisibility = 0;
        }

        long liveOrFreeChanged = dirtyFlags & 0x3L;
        float examsTagTextDimension;
        float tagsLayoutDimension;
        // A live test sets the flag without checking isFree; otherwise the flag equals isFree.
        // When the flag is true, examsTagText gets dp0 and tagsLayout dp8; when it is false, they
        // get dp8 and dp0.
        if (liveOrFreeChanged != 0) {
            if (sectionTestIsLive) {
                sectionTestIsLiveOrFree = true;
            } else {
                sectionTestIsLiveOrFree = sectionTestIsFree;
            }
            if (liveOrFreeChanged != 0) {
                if (sectionTestIsLiveOrFree) {
                    dirtyFlags |= 0x8000L | 0x20000L | 0x80000L;
                } else {
                    dirtyFlags |= 0x4000L | 0x10000L | 0x40000L;
                }
            }
            // getDimension returns the resource value in pixels as a float, scaled for the display
            // density.
            examsTagTextDimension = examsTagText.getResources().getDimension(sectionTestIsLiveOrFree ? R.dimen.dp0 : R.dimen.dp8);
            tagsLayoutDimension = tagsLayout.getResources().getDimension(sectionTestIsLiveOrFree ? R.dimen.dp8 : R.dimen.dp0);
        } else {
            examsTagTextDimension = 0.0F;
            tagsLayoutDimension = 0.0F;
        }

        long tagIconChanged = dirtyFlags & 0x3L;
        float tagIconDimension;
        if (tagIconChanged != 0) {
            // Any live or free test also counts as having a discussion for the tag icon spacing
            if (sectionTestIsLiveOrFree) {
                // Overwriting the local is harmless at this point, because tagsLayoutVisibility
                // was already computed from the original value.
                sectionTestIsTestDiscussionPresent = true;
            }
            if (tagIconChanged != 0) {
                dirtyFlags |= sectionTestIsTestDiscussionPresent ? 0x20L : 0x10L;
            }
            Resources resources;
            int dimenId;
            if (sectionTestIsTestDiscussionPresent) {
                resources = tagIcon.getResources();
                dimenId = R.dimen.dp8;
            } else {
                resources = tagIcon.getResources();
                dimenId = R.dimen.dp0;
            }
            tagIconDimension = resources.getDimension(dimenId);
        } else {
            tagIconDimension = 0.0F;
        }

        // Every view write happens here, after all values are computed, and only on a pass flagged
        // 0x1 or 0x2. On any other pass the views keep their previous state.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.applyTextDimension(examsTagText, examsTagTextDimension);
            videoTagText.setVisibility(videoTagTextVisibility);
            liveText.setVisibility(liveTextVisibility);
            BindingAdapters.applyDimension(liveText, liveTextDimension);
            BindingAdapters.applyDimension(tagIcon, tagIconDimension);
            // Visibility is set before the dimension, and the dimension is applied even when the
            // layout is GONE.
            tagsLayout.setVisibility(tagsLayoutVisibility);
            BindingAdapters.applyDimension(tagsLayout, tagsLayoutDimension);
        }
    }
}
