/*
 * Lists daily quizzes and subject groups for one course, with an exam spinner in the toolbar.
 * onCreate wires the views and adapter listeners, which forward clicks to the presenter, and
 * builds a QuizListDataSource and a QuizListCoordinator; the presenter field is assigned only
 * through setPresenter, and onStart and onStop hand control to it. The view-state methods switch
 * which of the list, progress, error, no-network and no-quiz containers is visible. Picking
 * another exam rewrites the data source's course id, stores the choice, tells the server and other
 * screens, and restarts the presenter so the list reloads for that course.
 */
package com.dornerio.tbapp.android.dailyquiz.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.ToastUtils;
import app.prefs.AppPrefs;
import app.quiz.QuizAnalytics;
import app.quiz.QuizItemActions;
import app.quiz.QuizListView;
import app.network2.StudentApi;
import com.dornerio.tbapp.analytics.AnalyticsConfig;
import de.greenrobot.event.EventBus;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.android.dailyquiz.list.subjectwise.DailyQuizSubjectListActivity;
import com.dornerio.tbapp.android.home.ExamSpinnerAdapter;
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizSubjectDataItem;
import com.dornerio.tbapp.models.events.EventExamChange;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams;
import com.dornerio.tbapp.revampedTest.TestAttemptActivity;

import events.AnalyticsEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class DailyQuizListActivity extends BaseActivity implements QuizListView, View.OnClickListener {

    RecyclerView recyclerView;
    QuizListAdapter adapter;
    View errorView;
    View noNetworkView;
    View noQuizView;
    View progressView;

    /**
     * Id of the course shown. It starts from the stored selection and is compared in the spinner
     * listener so that the current course does not reload.
     */
    private String examId = "";
    private QuizListDataSource dataSource;
    private Spinner examSpinner;
    private ExamSpinnerAdapter examAdapter;
    private QuizItemActions presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_daily_quiz);

        recyclerView = findViewById(R.id.recycler_view);
        errorView = findViewById(R.id.empty_state_error_container);
        noNetworkView = findViewById(R.id.empty_state_no_network_container);
        noQuizView = findViewById(R.id.empty_state_no_quiz_container);
        progressView = findViewById(R.id.progress_bar);

        errorView.findViewById(R.id.retry).setOnClickListener(this);
        noNetworkView.findViewById(R.id.retry).setOnClickListener(this);

        adapter = new QuizListAdapter();

        adapter.setSubjectListener(new QuizItemCallbacks.ItemListener() {

            @Override
            public void onItemClick(String subjectId, String subjectName) {
                presenter.onSubjectSelected(subjectId);
            }
        });

        adapter.setQuizListener(new DailyQuizViewHolder.DailyQuizListener() {
            @Override
            public void onQuizClick(Test quiz) {
                presenter.onQuizSelected(quiz);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        examId = AppPrefs.getSelectedExam();

        // A missing extra gives null, which the data source treats like an empty id and replaces
        // with the stored exam.
        setupPresenter(getIntent() != null ? getIntent().getStringExtra("courseId") : "");
        initToolbar((LayoutInflater) getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE));
    }

    private void setupPresenter(String courseId) {
        // The coordinator isn't kept here; the presenter reaches this activity through
        // setPresenter.
        dataSource = new QuizListDataSource(this, courseId);
        new QuizListCoordinator(this, dataSource, new QuizAnalytics(this));
    }

    /**
     * Builds the spinner from registered exam ids by mapping each to its course name, dropping ids
     * with no name and duplicate names, and sorting the rest. For example, ids a, b, c where b has
     * no name and a, c map to "Y", "X" give ["X", "Y"]. With no stored exam selection nothing is
     * set up.
     */
    private void setupExamSpinner(ArrayList<String> items) {

        if (TextUtils.isEmpty(AppPrefs.getSelectedExam()))
            return;

        Set<String> coursesHashSet = new HashSet<>();

        for (String item : items) {
            if (AnalyticsConfig.AnalyticsPlatform.courseNames.get(item) != null)
                coursesHashSet.add(AnalyticsConfig.AnalyticsPlatform.courseNames.get(item));
        }

        // Getting an array list of exams from above hashSet.
        ArrayList<String> courses = new ArrayList<String>(coursesHashSet);
        Collections.sort(courses);

        examAdapter = new ExamSpinnerAdapter(this, R.layout.exam_spinner_item_layout, courses);
        examSpinner.setAdapter(examAdapter);

        // The name is looked up for examId because the courses list contains the course names and not their ids.
        examSpinner.setSelection(courses.indexOf(AnalyticsConfig.AnalyticsPlatform.courseNames.get(examId)));
        // Spinner also reports its initial selection; the comparison with examId turns that call
        // into a no-op.
        examSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {

                String selectedExamName = adapterView.getItemAtPosition(pos).toString();
                String courseId = ToastUtils.getCourseIdFromName(selectedExamName);

                if (courseId == null || courseId.compareTo(examId) == 0)
                    return;

                // The list is hidden and the data source's course id changed before
                // presenter.start, so the reload fetches the new course.
                recyclerView.setVisibility(View.GONE);
                dataSource.courseId = courseId;

                // examId is updated at once so that selecting the same exam again is ignored.
                examId = courseId;
                presenter.start();

                // The choice is stored locally, sent to the server and posted as EventExamChange
                // so other screens can follow the new course.
                AppPrefs.setSelectedExam(examId);
                new StudentApi().updateCurrentCourse(getApplicationContext(), examId);

                EventBus.getDefault().post(new EventExamChange(courseId));

                // Analytics added for option select
                AnalyticsEvent analyticsEvent = new AnalyticsEvent("Quizzes", "", "CourseChanged", selectedExamName);
                Analytics.trackEvent(analyticsEvent, getApplicationContext());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        examSpinner.setVisibility(View.VISIBLE);
    }

    private void setupToolbar(LayoutInflater inflater) {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        ImageView back = toolbar.findViewById(R.id.toolbar_navigation_iv);
        back.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The spinner is inflated with the toolbar as parent for layout params but not attached,
        // then added explicitly.
        examSpinner = (Spinner) inflater.inflate(R.layout.exam_spinner, toolbar, false);
        toolbar.addView(examSpinner);
        setupExamSpinner(AppPrefs.getRegisteredExams());
    }

    /**
     * Launches this screen; the courseId extra is read back in onCreate.
     */
    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, DailyQuizListActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    private void initToolbar(LayoutInflater inflate) {
        setupToolbar(inflate);
    }

    @Override
    public void setPresenter(QuizItemActions presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showQuizzes(String subjectHash, String name, ArrayList<Test> tests, String subjectName, long duration) {
        DailyQuizSubjectListActivity.start(this, subjectHash, tests, subjectName, name, duration);
    }

    /**
     * Only empties the adapter; the error and progress states call this first so no old items stay
     * behind.
     */
    @Override
    public void showLoading() {
        adapter.clearData();
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves the error container as the only visible one.
     */
    @Override
    public void showErrorState() {
        showLoading();
        recyclerView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        noNetworkView.setVisibility(View.GONE);
        noQuizView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    /**
     * Shows the no-quiz message filled with the name of the stored exam.
     */
    @Override
    public void hideLoading() {
        noQuizView.setVisibility(View.VISIBLE);
        TextView text = noQuizView.findViewById(com.dornerio.tbapp.ui.R.id.no_quiz_message);
        text.setText(getResources().getString(com.dornerio.tbapp.resource_module.R.string.no_quiz_available_course, AnalyticsConfig.AnalyticsPlatform.courseNames.get(AppPrefs.getSelectedExam())));
    }

    /**
     * Appends quizzes first and then subjects to whatever the adapter holds; callers clear it
     * through showLoading beforehand.
     */
    @Override
    public void showDailyQuizzes(ArrayList<DailyQuizQuizItem> quizzes, Collection<DailyQuizSubjectDataItem> subjects) {

        for (DailyQuizQuizItem quiz : quizzes) {
            adapter.addItem(quiz);
        }

        for (DailyQuizSubjectDataItem subject : subjects) {
            adapter.addItem(subject);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves the no-network container as the only visible one.
     */
    @Override
    public void showNoNetworkState() {
        showLoading();
        recyclerView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        noQuizView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.VISIBLE);
    }


    @Override
    public void showProgress(boolean animate) {
        // Clears the list and shows the progress bar while hiding the error, no-network and
        // no-quiz containers.
        showLoading();
        progressView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        noQuizView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Both retry buttons share the id R.id.retry, so this one case serves the error and
        // no-network views.
        switch (view.getId()) {
            case R.id.retry:
                presenter.retry();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    /**
     * Reveals the list and hides progress; the error containers keep their state.
     */
    @Override
    public void showEmptyState() {
        recyclerView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void openSubjectQuizzes(String title, String id) {
        // Opens the promotion screen for a quiz-type test with the given id and title; the
        // transition slides in from the right.
        TestPromoStartParams params = new TestPromoStartParams(
                id,
                -1,
                true,
                new Date(),
                "QUIZ",
                title,
                "Quiz",
                false,
                false,
                true,
                false,
                "",
                false,
                ""
        );
        TestPromotionActivity.Companion.start(this, params);

        this.overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right, com.dornerio.tbapp.resource_module.R.anim.slide_out_left);
    }

    @Override
    public void openQuiz(String id, String subjectHash, Test quiz) {
        // Starts the attempt screen as a quiz, with the subject hash as the parent id and the
        // source labelled "All Quizzes".
        Intent intent = new Intent(this, TestAttemptActivity.class);
        intent.putExtra("test_id", id);
        intent.putExtra("is_quiz", true);
        intent.putExtra("parent_type", "class");
        intent.putExtra("parent_id", subjectHash);
        intent.putExtra("from", "All Quizzes");
        startActivity(intent);
    }
}
