/*
 * Holds final public references to the forty-five views of one card layout, plus the nullable
 * sectionTest the card shows. The constructor only stores views. State enters through
 * setSectionTest, which is abstract so a subclass can record the value, mark itself dirty and
 * apply it on the next binding pass. In TestSeriesTestCardBindingImpl that pass writes only to
 * examsTagText, videoTagText, liveText, tagIcon and tagsLayout, and the other views receive
 * nothing from it.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest;

public abstract class TestSeriesTestCardBinding extends ViewDataBinding {
    /**
     * Read by the subclass's binding pass rather than by callers. It may be null, and
     * TestSeriesTestCardBindingImpl then treats the live, free and discussion flags as false,
     * which hides liveText, videoTagText and tagsLayout.
     */
    @Nullable
    protected TestSeriesSectionTest sectionTest;
    @NonNull
    public final ProgressBar attemptedProgress;
    @NonNull
    public final LinearLayout availableInfoLayout;
    @NonNull
    public final TextView availableInfoText;
    /**
     * One of four Guideline fields. A Guideline only positions ConstraintLayout children and draws
     * nothing.
     */
    @NonNull
    public final Guideline bottomGuide;
    @NonNull
    public final ImageView clockIcon;
    @NonNull
    public final ImageView clockBlueIcon;
    @NonNull
    public final LinearLayout customTagsLayout;
    @NonNull
    public final View cutoffView;
    @NonNull
    public final Guideline endGuide;
    @NonNull
    public final MaterialButton startTestButton;
    @NonNull
    public final TextView exams2Text;
    /**
     * The binding pass gives this the dp0 text dimension when the test is live or free, and dp8
     * otherwise.
     */
    @NonNull
    public final TextView examsTagText;
    /**
     * Set VISIBLE only when the bound test is free; otherwise the binding pass sets it GONE.
     */
    @NonNull
    public final TextView videoTagText;
    @NonNull
    public final ConstraintLayout greyFooterLayout;
    @NonNull
    public final View greyView;
    @NonNull
    public final LinearLayout languageInfoLayout;
    @NonNull
    public final TextView languageInfoText;
    @NonNull
    public final TextView languageInfoLabel;
    /**
     * Shown only for a live test. Its dimension is dp8 when the test is free and dp0 otherwise,
     * whether or not it is live.
     */
    @NonNull
    public final TextView liveText;
    @NonNull
    public final ConstraintLayout parentLayout;
    @NonNull
    public final TextView quizAttemptedText;
    @NonNull
    public final View quizDivider;
    @NonNull
    public final ImageView quizIcon;
    @NonNull
    public final ConstraintLayout testLayout;
    @NonNull
    public final ImageView saveIcon;
    @NonNull
    public final View scholarshipTagView;
    @NonNull
    public final Guideline startGuide;
    @NonNull
    public final LinearLayout syllabusInfoLayout;
    @NonNull
    public final TextView syllabusInfoTooltipText;
    @NonNull
    public final TextView syllabusInfoText;
    @NonNull
    public final ImageView tag2Icon;
    /**
     * Gets dp8 when the test has a discussion or is live or free, and dp0 otherwise.
     */
    @NonNull
    public final ImageView tagIcon;
    @NonNull
    public final TextView tagsStringText;
    @NonNull
    public final LinearLayout tagsTooltipLayout;
    @NonNull
    public final ConstraintLayout testCardLayout;
    /**
     * Visible only when the test has a discussion. Its dimension is dp8 for a live or free test,
     * so a hidden layout can still receive dp8.
     */
    @NonNull
    public final ConstraintLayout tagsLayout;
    @NonNull
    public final TextView testTitleText;
    @NonNull
    public final TextView testCtaText;
    @NonNull
    public final TextView testInfoText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView text1Text;
    @NonNull
    public final TextView text2Text;
    @NonNull
    public final Guideline topGuide;
    @NonNull
    public final TextView videoSolutionText;
    @NonNull
    public final ImageView videoTagIcon;

    /**
     * Parameter order differs from field order: startTestButton is declared tenth but passed after
     * startGuide. The subclass's super call must therefore follow this list, not the declarations.
     * Every argument is stored once in the same-named final field.
     */
    protected TestSeriesTestCardBinding(Object component, View view, int localFieldCount,
                         ProgressBar attemptedProgress, LinearLayout availableInfoLayout, TextView availableInfoText,
                         Guideline bottomGuide, ImageView clockIcon, ImageView clockBlueIcon, LinearLayout customTagsLayout,
                         View cutoffView, Guideline endGuide, TextView exams2Text, TextView examsTagText, TextView videoTagText,
                         ConstraintLayout greyFooterLayout, View greyView, LinearLayout languageInfoLayout, TextView languageInfoText,
                         TextView languageInfoLabel, TextView liveText, ConstraintLayout parentLayout,
                         TextView quizAttemptedText, View quizDivider, ImageView quizIcon, ConstraintLayout testLayout,
                         ImageView saveIcon, View scholarshipTagView, Guideline startGuide, MaterialButton startTestButton,
                         LinearLayout syllabusInfoLayout, TextView syllabusInfoTooltipText, TextView syllabusInfoText,
                         ImageView tag2Icon, ImageView tagIcon, TextView tagsStringText, LinearLayout tagsTooltipLayout,
                         ConstraintLayout testCardLayout, ConstraintLayout tagsLayout, TextView testTitleText,
                         TextView testCtaText, TextView testInfoText, ConstraintLayout contentLayout, TextView text1Text,
                         TextView text2Text, Guideline topGuide, TextView videoSolutionText, ImageView videoTagIcon) {
        super(component, view, localFieldCount);
        this.attemptedProgress = attemptedProgress;
        this.availableInfoLayout = availableInfoLayout;
        this.availableInfoText = availableInfoText;
        this.bottomGuide = bottomGuide;
        this.clockIcon = clockIcon;
        this.clockBlueIcon = clockBlueIcon;
        this.customTagsLayout = customTagsLayout;
        this.cutoffView = cutoffView;
        this.endGuide = endGuide;
        this.exams2Text = exams2Text;
        this.examsTagText = examsTagText;
        this.videoTagText = videoTagText;
        this.greyFooterLayout = greyFooterLayout;
        this.greyView = greyView;
        this.languageInfoLayout = languageInfoLayout;
        this.languageInfoText = languageInfoText;
        this.languageInfoLabel = languageInfoLabel;
        this.liveText = liveText;
        this.parentLayout = parentLayout;
        this.quizAttemptedText = quizAttemptedText;
        this.quizDivider = quizDivider;
        this.quizIcon = quizIcon;
        this.testLayout = testLayout;
        this.saveIcon = saveIcon;
        this.scholarshipTagView = scholarshipTagView;
        this.startGuide = startGuide;
        this.startTestButton = startTestButton;
        this.syllabusInfoLayout = syllabusInfoLayout;
        this.syllabusInfoTooltipText = syllabusInfoTooltipText;
        this.syllabusInfoText = syllabusInfoText;
        this.tag2Icon = tag2Icon;
        this.tagIcon = tagIcon;
        this.tagsStringText = tagsStringText;
        this.tagsTooltipLayout = tagsTooltipLayout;
        this.testCardLayout = testCardLayout;
        this.tagsLayout = tagsLayout;
        this.testTitleText = testTitleText;
        this.testCtaText = testCtaText;
        this.testInfoText = testInfoText;
        this.contentLayout = contentLayout;
        this.text1Text = text1Text;
        this.text2Text = text2Text;
        this.topGuide = topGuide;
        this.videoSolutionText = videoSolutionText;
        this.videoTagIcon = videoTagIcon;
    }

    /**
     * In TestSeriesTestCardBindingImpl this stores the value, flags the binding dirty and requests
     * a rebind. The views change only on the next binding pass, not during this call.
     */
    public abstract void setSectionTest(@Nullable TestSeriesSectionTest sectionTest);

}
