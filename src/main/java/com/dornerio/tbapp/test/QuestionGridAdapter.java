/*
 * Feeds a grid of numbered question labels for one section, each cell drawn by a
 * QuestionLabelHolder. The constructor chosen fixes the mode: passing answers makes a result grid
 * drawn with bindResult, while passing selectedPosition makes a live grid drawn with bindQuestion
 * and an empty answers map. Responses and answers are looked up by each question's _id. Tapping a
 * cell logs an analytics event and posts an EventGoToQuestion on the default EventBus.
 */
package com.dornerio.tbapp.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.models.events.EventGoToQuestion;
import com.dornerio.tbapp.models.misc.Section;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestResponse;

import de.greenrobot.event.EventBus;
import app.analytics.events.TrackingEvent;

import java.util.HashMap;
import java.util.Map;

public class QuestionGridAdapter extends BaseAdapter {
	Section section;
	Map<String, TestResponse> responses;
	Map<String, TestAnswer> answers;
	boolean showResult;
	int selectedPosition;

	/**
	 * Result mode leaves selectedPosition at 0; bindResult never reads the selected flag, so this
	 * has no visible effect.
	 */
	QuestionGridAdapter(Section section, Map<String, TestResponse> responses, Map<String, TestAnswer> answers) {
		this.responses = responses;
		this.answers = answers;
		this.showResult = true;
		this.section = section;
	}

	QuestionGridAdapter(Section section, Map<String, TestResponse> responses, int selectedPosition) {
		this.responses = responses;
		this.showResult = false;
		this.answers = new HashMap<>();
		this.section = section;
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		// A section with null questions gives an empty grid instead of failing.
		return section.questions == null ? 0 : section.questions.length;
	}

	@Override
	public Object getItem(int position) {
		return section.questions[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		QuestionLabelHolder holder;
		// Recycled views carry the holder stored in their tag when they were first inflated below.
		if (convertView != null)
			holder = (QuestionLabelHolder) convertView.getTag();
		else {
			convertView = LayoutInflater.from(parent.getContext()).inflate(com.dornerio.tbapp.base_question.R.layout.grid_item_test_question_label, parent, false);
			holder = new QuestionLabelHolder(convertView, showResult);
			convertView.setTag(holder);
		}
		// Must come before binding, since bindQuestion reads the flag to choose the highlight.
		holder.setSelected(selectedPosition == position);
		if (!showResult)
			holder.bindQuestion(responses.get(section.questions[position]._id), position, answers.get(section.questions[position]._id), section.questions[position].isNum);
		else {
			TestResponse response = responses.get(section.questions[position]._id);
			// A missing response counts as not bookmarked.
			holder.bindResult(response, position, answers.get(section.questions[position]._id), section.questions[position].isNum, response != null && response.isBookmarked);
		}
		// The listener is replaced on every bind so a recycled view posts its current position,
		// not the one it was created for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.trackEvent(new TrackingEvent("TestInterface", "", "Question Selected", "Grid"), v.getContext());
				EventBus.getDefault().post(new EventGoToQuestion(section, position));
			}
		});
		return convertView;
	}
}
