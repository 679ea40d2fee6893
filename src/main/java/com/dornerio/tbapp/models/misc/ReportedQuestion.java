/*
 * A question record extended with its source (test, chapter or course) and the list of reports
 * filed against it. Every text accessor overridden here takes the superclass result and passes it
 * through DateUtils3.processText before returning it, so callers only ever see processed text.
 * getQuestionType and getQuestionTitle apply one precedence: test fields first, then chapter
 * fields, otherwise neither.
 */
package com.dornerio.tbapp.models.misc;

import android.text.TextUtils;

import com.dornerio.tbapp.libs.DateUtils3;

import java.util.ArrayList;

public class ReportedQuestion extends Questions.Question {

	public String tid;
	public String testName;
	public String chapterId;
	public String chapterName;
	public String courseId;
	public String courseName;
	public String qid;
	public boolean isAttempted;

	public ArrayList<Report> reports;

	public ReportedQuestion(String qid) {
		super(qid);
	}

	// 1 - test question, 0 - chapter question, 2 - anything else
	public int getQuestionType() {
		// Both fields of a pair must be non-empty, so a question with a tid but an empty testName
		// falls through to the chapter check and, failing that, returns 2.
		if(!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(testName))
			return 1;
		else if(!TextUtils.isEmpty(chapterId) && !TextUtils.isEmpty(chapterName))
			return 0;
		else
			return 2;
	}

	/**
	 * When neither pair is complete the title is an empty string, not null; a null courseName in
	 * the other branches is printed as the text "null" by string concatenation.
	 */
	@Override
	public String getQuestionTitle() {
		// Uses the same precedence as getQuestionType; the course is named by the report's own
		// courseName.
		if(!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(testName))
			return testName + "\t\t|\t\t" + courseName;
		else if(!TextUtils.isEmpty(chapterId) && !TextUtils.isEmpty(chapterName))
			return chapterName + "\t\t|\t\t" + courseName;
		else
			return "";
	}

	@Override
	public String getHTMLValue(boolean includeOptions) {
		// The superclass builds the HTML first and processing runs on the finished string, so
		// options included by includeOptions are processed as well.
		String val = super.getHTMLValue(includeOptions);
		return DateUtils3.processText(val);
	}

	@Override
	public String getSolution(boolean append_BOS_EOS) {
		String val = super.getSolution(append_BOS_EOS);
		return DateUtils3.processText(val);
	}

	@Override
	public String getComprehension(boolean append_BOS_EOS) {
		String val = super.getComprehension(append_BOS_EOS);
		return DateUtils3.processText(val);
	}

	@Override
	public String getOptionsColumn(boolean includeBOS_EOS) {
		String val = super.getOptionsColumn(includeBOS_EOS);
		return DateUtils3.processText(val);
	}

	@Override
	public String getAnswer() {
		String val = super.getAnswer();
		return DateUtils3.processText(val);
	}

	/**
	 * One report against the question, holding plain strings; addedOn and resolvedOn stay raw
	 * strings and nothing here parses them.
	 */
	public static class Report {
		public String _id;
		public String stage;
		public String type;
		public String lang;
		public String value;
		public String addedOn;
		public String resolvedOn;
		public String replyMessage;
		public int replyReaction;
	}
}
