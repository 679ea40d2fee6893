/*
 * Shows one subject's quizzes from the starting intent, with no request of its own. start() packs
 * the quizzes as a serializable list along with the subject's id and names, and onCreate reads
 * them back into a QuizListAdapter. A tapped quiz starts TestAttemptActivity as a quiz whose
 * parent is the subject. Every row is added before the adapter is attached, which matters because
 * the adapter's addItem doesn't notify.
 */
package com.dornerio.tbapp.android.dailyquiz.list.subjectwise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.android.dailyquiz.list.DailyQuizViewHolder;
import com.dornerio.tbapp.android.dailyquiz.list.QuizListAdapter;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.revampedTest.TestAttemptActivity;

import java.util.ArrayList;

/**
 * One subject's quizzes (a subject row of the quiz list), under the subject's name; a tapped quiz
 * is attempted with the subject as its parent.
 */
public class DailyQuizSubjectListActivity extends BaseActivity {

    private static final String SUBJECT_HASH = "subjectHash";
    private static final String TESTS = "tests";
    private static final String SUBJECT_NAME = "subjectName";
    private static final String NAME = "name";
    private static final String DURATION = "duration";

    /**
     * The quizzes travel as a Serializable extra, and subjectHash becomes the parent id of every
     * quiz attempted from this screen.
     */
    public static void start(Context context, String subjectHash, ArrayList<Test> tests, String subjectName, String name, long duration) {
        Intent intent = new Intent(context, DailyQuizSubjectListActivity.class);
        intent.putExtra(SUBJECT_HASH, subjectHash);
        intent.putExtra(TESTS, tests);
        intent.putExtra(SUBJECT_NAME, subjectName);
        intent.putExtra(NAME, name);
        intent.putExtra(DURATION, duration);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quiz);

        // Declared final so the anonymous click listener below can capture it.
        final String subjectHash = getIntent().getStringExtra(SUBJECT_HASH);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra(SUBJECT_NAME));
        ImageView back = toolbar.findViewById(R.id.toolbar_navigation_iv);
        back.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The progress bar is hidden at once, since the quizzes arrive with the intent rather than
        // from a load.
        findViewById(R.id.progress_bar).setVisibility(View.GONE);

        QuizListAdapter adapter = new QuizListAdapter();
        // The unchecked cast matches start(), which puts in an ArrayList of Test. A missing extra
        // gives null, and the list stays empty.
        ArrayList<Test> tests = (ArrayList<Test>) getIntent().getSerializableExtra(TESTS);
        if (tests != null) {
            for (Test test : tests) {
                adapter.addItem(new DailyQuizQuizItem(test, ""));
            }
        }
        // An empty or missing quiz list shows the no-quiz empty state.
        if (adapter.getItemCount() == 0) {
            findViewById(R.id.empty_state_no_quiz_container).setVisibility(View.VISIBLE);
        }
        adapter.setQuizListener(new DailyQuizViewHolder.DailyQuizListener() {
            @Override
            public void onQuizClick(Test quiz) {
                Intent intent = new Intent(DailyQuizSubjectListActivity.this, TestAttemptActivity.class);
                // The extras name the quiz, flag it as a quiz, and give the subject as its parent,
                // of type class. A null subjectHash is passed on as it is.
                intent.putExtra("test_id", quiz.id);
                intent.putExtra("is_quiz", true);
                intent.putExtra("parent_type", "class");
                intent.putExtra("parent_id", subjectHash);
                startActivity(intent);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
