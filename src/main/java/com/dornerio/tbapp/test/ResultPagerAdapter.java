/*
 * Serves review pages for a finished test in a ViewPager, one inflated page per question. A page
 * whose question has English content (en not null) is tagged with the question id. It is then
 * rendered by QuestionRenderer.bindReviewQuestion, using the response stored under the question's
 * _id and the exam id. Every page, rendered or not, gets a QuestionStatusView bound in daily-quiz
 * mode. Pages are the returned views themselves, removed on destroy and matched by identity.
 */
package com.dornerio.tbapp.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.dornerio.tbapp.base_question.ObservableWebView;
import com.dornerio.tbapp.base_question.QuestionRenderer;
import com.dornerio.tbapp.base_question.TestQuestionsPage;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;

import java.util.ArrayList;
import java.util.Map;

import app.asmtest.QuestionStatusView;

public class ResultPagerAdapter extends PagerAdapter {
    protected LayoutInflater inflater;
    private final Context context;
    ArrayList<TestQuestion> questions;
    private final TestQuestionsPage host;
    private Map<String, TestResponse> responses;
    private String examId;
    protected QuestionRenderer renderer;

    public ResultPagerAdapter(Context context, TestQuestionsPage host, ArrayList<TestQuestion> q, Map<String, TestResponse> responses, String examId) {
        this.context = context;
        this.host = host;
        inflater = LayoutInflater.from(context);
        renderer = new QuestionRenderer();
        this.questions = q;
        this.responses = responses;
        this.examId = examId;
    }

    /**
     * Returns null for an empty list; otherwise the index must be in range.
     */
    public String getQuestionId(int index) {
        if (questions.size() > 0)
            return questions.get(index)._id;
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returns null for a null or empty list.
     */
    public TestQuestion getQuestion(int index) {
        if (questions != null && questions.size() > 0)
            return questions.get(index);
        else
            return null;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are 1-based, so position 0 is titled 1.
        return "" + (position + 1);
    }

    /**
     * Yields 0 for a null entry; otherwise the question computes its state from its response,
     * which is null when none is stored for its _id.
     */
    public int getQuestionState(int position) {
        TestQuestion question;
        question = questions.get(position);
        if (question == null) return 0;
        return question.getQuestionAttemptState(responses.get(question._id));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.pager_question, container, false);
        // Questions without English content still get a page and status view, so page positions
        // stay aligned with the list.
        if (getQuestion(position).en != null) {
            //setup html
            view.setTag(getQuestionId(position));
            ObservableWebView qWebView = view.findViewById(R.id.complete_webview);
            RelativeLayout layoutButtons = view.findViewById(R.id.layout_property);
            TestQuestion question = questions.get(position);
            renderer.bindReviewQuestion(host, question, null, responses.get(question._id), qWebView, position, false, examId);


            setupViews(qWebView, layoutButtons);
        }

        container.addView(view);
        // Following the argument order used in TestPagerAdapter, both the question number and the
        // position are the 1-based page index, the time and both marks are zero, and bookmark is
        // off.
        QuestionStatusView questionStatusView = new QuestionStatusView(view, context, position + 1, position + 1, 0L, 0.0, 0.0, false);
        questionStatusView.bindDailyQuiz();
        return view;
    }

    private void setupViews(final ObservableWebView webView, RelativeLayout relativeLayout) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
