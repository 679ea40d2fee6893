/*
 * Binds a list of mixed items to test cards; only Test entries are bound. Clicks post open events
 * to the default greenrobot EventBus. View mode 2 treats tests as attempted and opens either their
 * promotions or the test itself, based on the attempted details. Any other mode first stores the
 * test's first specific exam id in AppPrefs and then opens the test. Each bind also refreshes the
 * test's saved flag from SavedItemsStore.
 */
package app.mytests;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.events.EventOpenTest;
import com.dornerio.tbapp.models.events.EventOpenTestPromotions;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestSpecificExam;

import java.util.ArrayList;
import java.util.Date;

import app.prefs.AppPrefs;
import app.prefs.SavedItemsStore;

import app.courses.ui.MyTestViewHolder;

public class MyTestsAdapter extends RecyclerView.Adapter<MyTestViewHolder> {

    /**
     * Entries of any type other than Test are left unbound by onBindViewHolder.
     */
    ArrayList<Object> items;
    int viewMode;
    LayoutInflater inflater;
    Context context;
    Date date;
    String examTitle;

    public MyTestsAdapter(Context context, ArrayList<Object> items, int viewMode, Date date, String examTitle) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.viewMode = viewMode;
        this.context = context;
        this.date = date;
        this.examTitle = examTitle;
    }

    @Override
    public void onBindViewHolder(final MyTestViewHolder holder, int position) {
        // view mode 2 lists attempted tests
        final boolean isAttempted = viewMode == 2;
        // The mode is set before the position check, so empty rows also receive it.
        holder.setAttemptedMode(isAttempted);
        // A position at or past the end of items shows the holder's empty state instead of a card.
        if (position >= items.size()) {
            holder.showEmpty();
        } else {
            if (items.get(position) instanceof Test) {
                final Test test = (Test) items.get(position);
                // Makes the row visible again, since holders are reused across positions.
                holder.itemView.setVisibility(View.VISIBLE);
                // The saved flag is read from SavedItemsStore on every bind, overwriting whatever
                // the Test carried.
                test.isSaved = SavedItemsStore.isSaved(test.id);
                holder.bind(test, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isAttempted) {
                                    MyTests.TestDetails attemptedTestDetails = test.getAttemptedTestDetails();
                                    // When an attempted test has no attempted details, nothing is
                                    // posted and the click has no effect.
                                    if (attemptedTestDetails != null) {
                                        // A true show_promotions sends EventOpenTestPromotions
                                        // instead of EventOpenTest.
                                        if (attemptedTestDetails.show_promotions)
                                            de.greenrobot.event.EventBus.getDefault().post(new EventOpenTestPromotions(test));
                                        else
                                            de.greenrobot.event.EventBus.getDefault().post(new EventOpenTest(test, test.isLiveTest()));
                                    }
                                } else {
                                    // A non-TextView click source only records a Crashlytics
                                    // exception; the test still opens.
                                    if (!(view instanceof TextView)) {
                                        FirebaseCrashlytics.getInstance().recordException(new Exception("Cannot log event for start/resume test - View changed"));
                                    }
                                    TestSpecificExam[] specificExams = test.specificExams;
                                    // Only the first specific exam's id is stored, under the
                                    // current key. A null or empty array leaves AppPrefs
                                    // unchanged.
                                    if (specificExams != null && specificExams.length > 0) {
                                        AppPrefs.putExamId(AppPrefs.getCurrentKey(), test.specificExams[0].id);
                                    }
                                    de.greenrobot.event.EventBus.getDefault().post(new EventOpenTest(test, test.isLiveTest()));
                                }
                            }
                        },
                        date, examTitle);

            }
        }
    }

    @Override
    public MyTestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.card_my_test, parent, false);
        MyTestViewHolder holder = new MyTestViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        if (items == null)
            return 0;
        return items.size();
    }
}
