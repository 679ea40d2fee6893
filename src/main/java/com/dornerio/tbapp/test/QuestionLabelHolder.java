/*
 * Styles one grid cell: a number label on a circular background, with a review or bookmark icon
 * beside it. The owning adapter calls setSelected before each bind. bindQuestion then picks the
 * background and text colour from selection and response state during a test, while bindResult
 * colours the cell by correctness afterwards. The label's layout background is captured once in
 * the constructor, so bindQuestion can restore it when a recycled cell returns to its plain state.
 */
package com.dornerio.tbapp.test;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestResponse;

import app.ui.util.ThemeUtils;

public class QuestionLabelHolder {
	private TextView indexLabel;
	private ImageView reviewMark;
	private boolean showResult;
	/**
	 * Set by the adapter before every bind; only bindQuestion reads it.
	 */
	private boolean selected;
	private Drawable initialBackground;
	/**
	 * Fixed drawable ids; the skip and selected-border backgrounds are instead resolved from theme
	 * attributes at bind time.
	 */
	private static final int blueBackground = com.dornerio.tbapp.resource_module.R.drawable.circle_blue_test;
	private static final int correctBackground = com.dornerio.tbapp.resource_module.R.drawable.circle_correct_drawable;
	private static final int partialBackground = com.dornerio.tbapp.resource_module.R.drawable.circle_partial_drawable;
	private static final int wrongBackground = com.dornerio.tbapp.resource_module.R.drawable.circle_wrong_drawable;

	private static final int selectedColor = Color.parseColor("#11ABD5");

	public QuestionLabelHolder(View itemView, boolean showResult) {
		this.showResult = showResult;
		indexLabel = itemView.findViewById(R.id.question_label_index);
		initialBackground = indexLabel.getBackground();
		reviewMark = itemView.findViewById(R.id.question_label_review_mark);
	}

	/**
	 * Priority runs selected, then answered, then seen. For example, an answered question at the
	 * selected position shows the themed border with selectedColor text, not the filled blue
	 * background.
	 */
	public void bindQuestion(TestResponse response, int index, TestAnswer answer, boolean isNum) {
		// -1 means "restore the layout's background"; the text colour is always reset.
		int defaultBackground = -1, defaultColor = ThemeUtils.resolveColor(indexLabel.getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textSecondary);
		Drawable iconID = ResourcesCompat.getDrawable(reviewMark.getResources(), com.dornerio.tbapp.resource_module.R.drawable.ic_test_question_marked_for_review, null);
		if (selected) {
			defaultBackground = ThemeUtils.resolveResourceId(indexLabel.getContext(), com.dornerio.tbapp.resource_module.R.attr.circle_blue_border);
			defaultColor = selectedColor;
		} else if (response != null) {
			if (response.isAnswered()) {
				defaultBackground = blueBackground;
				defaultColor = Color.WHITE;
			} else if (response.isSeen()) {
				defaultBackground = ThemeUtils.resolveResourceId(indexLabel.getContext(), com.dornerio.tbapp.resource_module.R.attr.circle_skip_drawable);
				defaultColor = Color.WHITE;
			}
		}
		// Labels are 1-based, so position 0 shows 1.
		indexLabel.setText(index + 1 + "");
		reviewMark.setVisibility(response != null && response.isBookmarked ? View.VISIBLE : View.GONE);
		reviewMark.setImageDrawable(iconID);
		// With no selection and no seen or answered response, the view gets back the background
		// it had from the layout.
		if (defaultBackground != -1)
			indexLabel.setBackgroundResource(defaultBackground);
		else
			indexLabel.setBackground(initialBackground);
		indexLabel.setTextColor(defaultColor);
	}

	public void bindResult(TestResponse response, int index, TestAnswer answer, boolean isNum, boolean isBookMarked) {
		// The themed skip background stays for unanswered questions and for answered ones whose
		// answer is missing.
		int colorResource = ThemeUtils.resolveResourceId(indexLabel.getContext(), com.dornerio.tbapp.resource_module.R.attr.circle_skip_drawable);
		Drawable iconId = ResourcesCompat.getDrawable(reviewMark.getResources(), com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue, null);
		// Only answered questions are graded: getState takes the answer, isNum and the
		// multi-correct options, and CORRECT, PARTIAL and any other state map to the correct,
		// partial and wrong backgrounds.
		if (response != null && response.isAnswered()) {
			// A missing answer is reported to Crashlytics instead of thrown, so the cell still
			// binds with the skip background.
			if (answer == null)
				FirebaseCrashlytics.getInstance().recordException(new Exception("Answer Not Found"));
			else
				colorResource = (response.getState(answer.getAnswer(), isNum, answer.multiCorrectOptions) == Questions.QuestionState.CORRECT ? correctBackground : (response.getState(answer.getAnswer(), isNum, answer.multiCorrectOptions) == Questions.QuestionState.PARTIAL ? partialBackground : wrongBackground));
		}
		int visibility = View.GONE;
		if (isBookMarked)
			visibility = View.VISIBLE;
		indexLabel.setText(index + 1 + "");
		reviewMark.setVisibility(visibility);
		reviewMark.setImageDrawable(iconId);
		indexLabel.setBackgroundResource(colorResource);
		// Every result background gets white text, whatever the state.
		indexLabel.setTextColor(Color.WHITE);
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
