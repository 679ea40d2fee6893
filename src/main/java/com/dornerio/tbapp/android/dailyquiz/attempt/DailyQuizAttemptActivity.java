package com.dornerio.tbapp.android.dailyquiz.attempt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.base_question.TestQuestionsPage;
import com.dornerio.tbapp.customviews.RecyclableTabs;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestToTake;
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParamsForNewInterface;
import com.dornerio.tbapp.models.tests.TestPromotionBundle;
import com.dornerio.tbapp.test.TestPagerAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import app.asmtest.TestModule;
import app.prefs.AppPrefs;
import app.ui.util.ToastUtils;

/**
 * The older quiz screen, opened with the extras the test attempt screen was started with: one
 * page per question (TestPagerAdapter) under a row of question tabs, the time left and a submit
 * button. AttemptPresenterImpl loads the quiz, keeps the answers and the time, and drives this
 * screen through QuizAttemptPresenter; the screen hands it the user's actions.
 */
public class DailyQuizAttemptActivity extends BaseActivity implements QuizAttemptPresenter, TestQuestionsPage {

    QuizAttemptView presenter;
    private String language;
    private ArrayList<String> languages;
    private TextView titleView;
    private TextView timerView;
    private View submitButton;
    private View progressBar;
    private View errorState;
    private View noNetworkState;
    private ViewPager questionsPager;
    private RecyclableTabs questionTabs;

    public static void start(Context context, DailyQuizAttemptActivityParamsForNewInterface params) {
        Intent intent = new Intent(context, DailyQuizAttemptActivity.class);
        if (params.getExtras() != null) {
            intent.putExtras(params.getExtras());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quiz_attempt);
        titleView = findViewById(R.id.toolbar_title_tv);
        timerView = findViewById(R.id.timer_tv);
        submitButton = findViewById(R.id.submit_button);
        progressBar = findViewById(R.id.progress_bar);
        errorState = findViewById(R.id.empty_state_error_container);
        noNetworkState = findViewById(R.id.empty_state_no_network_container);
        questionsPager = findViewById(R.id.questions_view_pager);
        questionTabs = findViewById(R.id.question_tabs);

        Intent intent = getIntent();
        String testId = intent.getStringExtra("test_id");
        String parentId = intent.getStringExtra("parent_id");
        String parentType = intent.getStringExtra("parent_type");
        String from = intent.getStringExtra("from") != null ? intent.getStringExtra("from") : "";
        String label = intent.getStringExtra("label");
        boolean isFree = intent.getBooleanExtra("is_free", false);
        language = AppPrefs.getPrefLanguage();

        // The test is asked for in the student's language; the quiz list it is found in is its
        // course's (parent_id; without one, the selected exam's). The parent is the test's batch
        // (parent_id) and its kind.
        DailyQuizAttemptData store = new DailyQuizAttemptData(this, testId, parentId, null, false, null, label,
                language, parentId, "", parentId, parentType);
        QuizAttemptTracker tracker = new QuizAttemptTracker(this, AppPrefs.getTargetExamId(), parentId, from, from,
                isFree, false, !isFree, false, from, label, "", false, intent.getStringExtra("instance_from"));
        new AttemptPresenterImpl(this, this, store, tracker, false, language);

        submitButton.setOnClickListener(v -> presenter.showSubmitDialog());
        errorState.setOnClickListener(v -> presenter.retry());
        noNetworkState.setOnClickListener(v -> presenter.retry());
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    protected void onStop() {
        presenter.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /** Leaving the quiz keeps the answers given so far. */
    @Override
    public void onBackPressed() {
        presenter.showQuestionList();
    }

    /** An answer marked on a question's page goes to the presenter. */
    @Override
    public void onAnswered(int choice, String questionName, String[] options) {
        presenter.onAnswered(choice, questionName, options);
    }

    @Override
    public void setPresenter(QuizAttemptView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTitle(String message) {
        titleView.setText(message);
    }

    /** current is the seconds left, total the quiz's duration; the text is the quiz's title. */
    @Override
    public void updateProgress(int current, int total, String timeLeft) {
        timerView.setText(DateUtils.formatElapsedTime(current));
        titleView.setText(timeLeft);
    }

    @Override
    public void showQuestions(int startIndex, ArrayList<TestQuestion> questions, Map<String, TestResponse> responsesMap) {
        showProgress(false);
        questionsPager.setAdapter(new TestPagerAdapter(this, questions, responsesMap, false, null, false, language));
        questionTabs.setViewPager(questionsPager);
        questionsPager.addOnPageChangeListener(new QuestionTabListener(this, questionTabs));
        int position = Math.max(startIndex, 0);
        questionsPager.setCurrentItem(position);
        presenter.scrollToQuestion(position);
    }

    @Override
    public void setSubmitEnabled(boolean items) {
        submitButton.setEnabled(items);
    }

    /** Asked when submit is tapped on a quiz that isn't live: submitting ends the quiz. */
    @Override
    public void showEmptyState() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.are_you_sure_you_want_to_submit)
                .setPositiveButton(R.string.submit, (dialog, which) -> presenter.showLoading())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The quiz's languages. */
    @Override
    public void setSelectedOptions(ArrayList<String> selectedOption) {
        languages = selectedOption;
    }

    /** A question was answered: its tab is drawn again. */
    @Override
    public void setQuestionIndex(int position) {
        if (questionTabs.getAdapter() != null) {
            questionTabs.getAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public void finishQuiz() {
        finish();
    }

    @Override
    public void showLoader() {
        showProgress(true);
    }

    @Override
    public void showTestDetails(TestToTake test) {
        titleView.setText(test.title);
    }

    /** A live quiz was submitted: its result comes when the quiz ends. */
    @Override
    public void showTestSchedule(String testId, String testVisibility, Date expiresAt, String testAsset) {
        ToastUtils.showToast(this, testAsset);
    }

    /**
     * The quiz was submitted, or had been before: its result opens on the promotion page, as the
     * newer quiz screen opens it for a quiz that isn't live (iconUrl is the quiz's id).
     */
    @Override
    public void showResultPrompt(String iconUrl, String title, boolean isDemo) {
        TestPromotionBundle result = new TestPromotionBundle(iconUrl, -1, true, new Date(), "QUIZ", "",
                titleView.getText().toString(), false, false, false);
        TestModule.INSTANCE.sendTestChannelData(new Pair<>(this, result));
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setTimerVisible(boolean timerVisible) {
        timerView.setVisibility(timerVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            errorState.setVisibility(View.GONE);
            noNetworkState.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorState() {
        showProgress(false);
        errorState.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showNoNetworkState() {
        showProgress(false);
        noNetworkState.setVisibility(View.VISIBLE);
    }

    /** A question's tab selected: the presenter moves the attempt to that question. */
    static class QuestionTabListener extends RecyclableTabs.TabChangeListener {

        final DailyQuizAttemptActivity activity;

        QuestionTabListener(DailyQuizAttemptActivity activity, RecyclableTabs recyclableTabs) {
            // The qualified superclass call binds this inner TabChangeListener to the given
            // RecyclableTabs instance.
            recyclableTabs.super();
            this.activity = activity;
        }

        @Override
        public void onTabSelected(int position) {
            super.onTabSelected(position);

            activity.presenter.scrollToQuestion(position);

        }
    }
}
