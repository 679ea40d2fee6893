/*
 * Serves the live test's question pages to a ViewPager and keeps one QuestionStatusView timer per
 * page position. instantiateItem numbers each question through IndexMapper and renders it with
 * QuestionRenderer into the page's web view. When answers are not in use, it then builds the
 * page's timer in bindTimer. As the user pages, startTimerAt restarts the current position's timer
 * and stops its immediate neighbours. The paused, currentPosition, firstStarted and pageChanged
 * flags decide whether a newly built page starts its own countdown. getItemPosition forces every
 * page to be rebuilt on notifyDataSetChanged, and bindQuestionView re-renders a page already on
 * screen.
 */
package com.dornerio.tbapp.test;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.dornerio.tbapp.base_question.ObservableWebView;
import com.dornerio.tbapp.base_question.QuestionRenderer;
import com.dornerio.tbapp.base_question.TestQuestionsPage;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.asmtest.IndexMapper;
import app.asmtest.QuestionIdHelper;
import app.asmtest.QuestionStatusView;

public class TestPagerAdapter extends PagerAdapter {
    protected LayoutInflater inflater;
    QuestionStatusView currentTimer;
    protected Activity activity;
    ArrayList<TestQuestion> questions;
    /**
     * Keyed by page position and never cleared in destroyItem, so a page built again can read the
     * elapsed value from its old timer.
     */
    public Map<Integer, QuestionStatusView> timers = new HashMap<>();
    private Map<String, TestResponse> responses;
    private Map<String, TestAnswer> answers;
    private boolean showAnswers;
    protected QuestionRenderer renderer;
    private boolean useAnswers;
    public boolean paused = false;
    /**
     * Public and set from outside; read only in bindTimer, where a paused adapter restarts the
     * timer of the page at this position.
     */
    public int currentPosition = 0;
    int[] questionNumbers;
    private boolean numberingEnabled;
    private String language;

    private String logTag = this.getClass().getSimpleName();

    /**
     * firstStarted turns true once the first timer auto-starts; pageChanged turns true on the
     * first startTimerAt call, and neither is reset here.
     */
    private boolean firstStarted = false;

    private boolean pageChanged = false;

    public TestPagerAdapter(Activity activity, ArrayList<TestQuestion>
            q, Map<String, TestResponse> responses, boolean showAnswers, int[] questionNumbers, boolean numberingEnabled, String language) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        renderer = new QuestionRenderer();
        this.questions = q;
        this.responses = responses;
        this.showAnswers = showAnswers;
        this.questionNumbers = questionNumbers;
        useAnswers = false;
        this.numberingEnabled = numberingEnabled;
        this.language = language;
    }

    private void bindTimer(View view, TestQuestion question, int position) {

        Log.e("position:" + position, String.valueOf(question.isBookmarked));
        // A saved response supplies the elapsed time and the bookmark flag; without one, bookmark
        // is off.
        if (responses.get(question._id) != null)
            currentTimer = new QuestionStatusView(view.findViewById(R.id.layout_property), activity.getBaseContext(), question.getQuestionNumber(),
                    question.position, responses.get(question._id).time, question.posMarks, question.negMarks, responses.get(question._id).isBookmarked);
        else {
            // Recreating a page with no response carries over its old timer's elapsed value, so
            // the count goes on instead of restarting from 0.
            Long time = timers.get(position) == null ? 0L : timers.get(position).getElapsed();
            currentTimer = new QuestionStatusView(view.findViewById(R.id.layout_property), activity.getBaseContext(), question.getQuestionNumber(),
                    question.position, time, question.posMarks, question.negMarks, false);
        }
        // Stops and replaces any earlier timer kept for this position.
        QuestionStatusView oldTimer = timers.get(position);
        if (oldTimer != null && oldTimer.isTimerRunning()) {
            oldTimer.stopTimer();
        }
        timers.put(position, currentTimer);
        currentTimer.bindOptions();

        // When paused and this is the current page, startTimerAt runs with resume false, so it
        // passes the pause check and restarts this timer. Otherwise the countdown auto-starts for
        // the first page ever built and, before any page change, for positions above 1. For
        // example, with initial pages 0 and 1, page 0 starts because it is first, but page 1 does
        // not, since firstStarted is already true and 1 is not above 1.
        if (paused && currentPosition == position) {
            startTimerAt(position, false);
        } else if (!firstStarted || (!pageChanged && position > 1)) {
            firstStarted = true;
            currentTimer.startCountdown(-1L);
        }
    }

    /**
     * Drops only this reference; the timer stays in timers with its running state unchanged.
     */
    public void releaseCurrentTimer() {
        currentTimer = null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public TestQuestion getQuestion(int index) {
        // A null list or an index past the end yields null.
        if (questions != null && questions.size() > index)
            return questions.get(index);
        else
            return null;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    /**
     * Re-renders an existing page without touching timers. It acts only on numeric questions
     * (isNum) with English content, and unlike instantiateItem it leaves question.position
     * unchanged.
     */
    public void bindQuestionView(int position, View view) {
        if (getQuestion(position).en != null && view != null) {
            //setup html
            TestQuestion question;
            question = questions.get(position);
            if (question != null && question.isNum) {
                view.setTag(QuestionIdHelper.getQuestionTag(questions, position));
                ObservableWebView qWebView = view.findViewById(R.id.complete_webview);
                question.setQuestionNumber(IndexMapper.INSTANCE.adjustIndex(questionNumbers, numberingEnabled, position));
                if (useAnswers) {
                    TestAnswer answer = answers.get(question._id);
                    renderer.bindQuestion((TestQuestionsPage) activity, question, answer, responses.get(question._id), qWebView, position, showAnswers, language);
                } else
                    renderer.bindQuestion((TestQuestionsPage) activity, question, null, responses.get(question._id), qWebView, position, showAnswers, language);
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d(logTag, " called for position " + position);
        View view = inflater.inflate(R.layout.pager_question, container, false);
        if (getQuestion(position).en != null) {
            //setup html
            view.setTag(QuestionIdHelper.getQuestionTag(questions, position));
            ObservableWebView qWebView = view.findViewById(R.id.complete_webview);
            RelativeLayout layoutButtons = view.findViewById(R.id.layout_property);
            TestQuestion question = questions.get(position);
            // The display number comes from IndexMapper using questionNumbers and
            // numberingEnabled, while position is the 1-based page index; bindTimer passes both to
            // the status view.
            question.setQuestionNumber(IndexMapper.INSTANCE.adjustIndex(questionNumbers, numberingEnabled, position));
            question.position = position + 1;
            if (useAnswers) {
                TestAnswer answer = answers.get(question._id);
                renderer.bindQuestion((TestQuestionsPage) activity, question, answer, responses.get(question._id), qWebView, position, showAnswers, language);
            } else {
                renderer.bindQuestion((TestQuestionsPage) activity, question, null, responses.get(question._id), qWebView, position, showAnswers, language);
                // The timer is built after rendering, and only in the branch without answers.
                bindTimer(view, question, position);
            }

            setupViews(qWebView, layoutButtons);
        }

        container.addView(view);
        return view;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    void startTimerAt(int position, boolean resume) {
        // A resume request is ignored while paused; a call with resume false always proceeds.
        if (paused && resume) {
            return;
        }
        // Once set, bindTimer stops auto-starting pages above position 1.
        pageChanged = true;

        // Only the neighbours at position-1 and position+1 are stopped, so moving to 3 stops 2 and
        // 4 and leaves timers further away as they are.
        if (timers.get(position - 1) != null) {
            if (timers.get(position - 1).isTimerRunning()) {
                timers.get(position - 1).stopTimer();
            }
        }

        if (timers.get(position + 1) != null) {
            if (timers.get(position + 1).isTimerRunning()) {
                timers.get(position + 1).stopTimer();
            }
        }

        // The current timer is stopped and then started again with startCountdown(-1L), whatever
        // its prior state.
        if (timers.get(position) != null) {
            timers.get(position).stopTimer();
            timers.get(position).startCountdown(-1L);
        }
    }

    public void stopTimer(int position) {
        if (timers.get(position) != null) {
            timers.get(position).stopTimer();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    // Makes every page get recreated on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private void setupViews(final ObservableWebView webView, RelativeLayout relativeLayout) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
