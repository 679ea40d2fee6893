/*
 * Binds an array of tests to my-test cards in a RecyclerView and decides what tapping a card does.
 * Free tests open the question screen at once. Paid tests open it only when stored pass metadata
 * exists and is still valid. An expired pass shows a pass bottom sheet over the hosting activity
 * instead. Whatever the branch, each tap is then logged as a "Resume" analytics event. Launching
 * relies on the context being a BaseActivity, since it is cast to start the activity and show the
 * sheet.
 */
package app.test.recycler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.courses.ui.MyTestViewHolder;
import app.ui.util.ToastUtils;
import app.prefs.AppPrefs;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestSpecificExam;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.test.TestQuestionsActivity;
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity;

import events.TestActionEvent;

import pass.bottomsheet.TbPassBottomSheet;

import java.util.Date;

public class MyTestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater inflater;
    Context context;
    /**
     * Kept by reference, not copied, so the item count and clicks reflect the caller's array.
     */
    Test[] tests;

    public MyTestsAdapter(Context context, Test[] tests) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.tests = tests;
    }

    /**
     * The analysis screen receives only the test id. The question screen receives the id, first
     * exam id, exam names and the test itself as extras. It is started for result with request
     * code 2000 and a slide transition.
     */
    private void openTest(String testId, String specificExam, String specificExamNames, boolean isFree, Test test) {
        if (isFree) {
            TestAnalysis2Activity.Companion.start(context, testId, "");
        } else {
            Intent intent = new Intent(context, TestQuestionsActivity.class);
            intent.putExtra("test_id", testId);
            intent.putExtra("test_activity_spec_exam", specificExam);
            intent.putExtra("test_activity_spec_exam_names", specificExamNames);
            intent.putExtra("show_instructions", false);
            intent.putExtra("show_test_data", test);
            intent.putExtra("from", "Home");
            ((BaseActivity) context).startActivityForResult(intent, 2000);
            ((BaseActivity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public int getItemCount() {
        return tests.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyTestViewHolder myTestViewHolder = (MyTestViewHolder) holder;
        // The listener reads tests[adapterPosition] when the click happens, not when the card is
        // bound.
        int adapterPosition = position;
        myTestViewHolder.bind(tests[position], new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if (tests[adapterPosition].isFree) {
                        // Passes the first specific exam's id, or "" when the exam list is null or
                        // empty. For example, exams [A, B] pass A's id.
                        openTest(tests[adapterPosition].id, tests[adapterPosition].specificExams != null && tests[adapterPosition].specificExams.length != 0 ? tests[adapterPosition].specificExams[0].id : "", ToastUtils.getExamNames(tests[adapterPosition].specificExams), false, tests[adapterPosition]);
                    } else {
                        // When no pass metadata is stored, neither branch below runs and the tap
                        // only records the analytics event.
                        Student.TBPassMeta tbPassMeta = AppPrefs.getTbPassMeta();
                        if (tbPassMeta != null) {
                            if (tbPassMeta.isUnderValidity()) {
                                openTest(tests[adapterPosition].id, tests[adapterPosition].specificExams != null && tests[adapterPosition].specificExams.length != 0 ? tests[adapterPosition].specificExams[0].id : "", ToastUtils.getExamNames(tests[adapterPosition].specificExams), false, tests[adapterPosition]);
                            } else {
                                // With an expired pass, the bottom sheet is offered, carrying this
                                // card's source label and the test id. It is skipped when the
                                // context is not a BaseActivity.
                                if (context instanceof BaseActivity) {
                                    TBPassBottomSheetBundle tbPassBottomSheetBundle = new TBPassBottomSheetBundle(
                                            "Test Screen - MyTest Card",
                                            "",
                                            false,
                                            "testPass",
                                            "testPage",
                                            tests[adapterPosition].id,
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            ""
                                    );
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable(
                                            TbPassBottomSheet.Companion.getBundleKeyValue(),
                                            tbPassBottomSheetBundle
                                    );
                                    TbPassBottomSheet.Companion companion = TbPassBottomSheet.Companion;

                                    DialogFragment tbPassBottomSheet = companion.newInstance(bundle);
                                    if (context != null) {
                                        tbPassBottomSheet.show(
                                                ((BaseActivity) context).getSupportFragmentManager(),
                                                TbPassBottomSheet.Companion.getTagNameValue()
                                        );
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any exception from opening is passed to the toast helper, and control
                    // continues to the analytics call.
                    ToastUtils.handleException(e);
                }
                // Outside the try block, so the event is tracked for free, paid, expired and
                // failed taps alike.
                Analytics.trackEvent(new TestActionEvent("Test", ToastUtils.getExamNames(tests[adapterPosition].specificExams), "Resume", tests[adapterPosition].id), view.getContext());
            }
        }, new Date());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same card and MyTestViewHolder, which the cast in
        // onBindViewHolder depends on.
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.card_my_test, parent, false);
        MyTestViewHolder myTestViewHolder = new MyTestViewHolder(view);
        return myTestViewHolder;
    }

}
