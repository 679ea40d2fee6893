/*
 * Binds a course card to a row with its name, a done-of-total count filled into a string template
 * and a progress wheel showing the completed percentage. A click on the row opens PracticeActivity
 * with a CourseInfo built from the card.
 */
package app.practice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cards.CourseCardData;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.android.ui.activities.practice.PracticeActivity;
import com.dornerio.tbapp.customviews.SmallWheelIndicatorView;
import com.dornerio.tbapp.customviews.WheelSegment;
import com.dornerio.tbapp.models.practice.models.CourseInfo;

public class CourseViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;
    TextView countView;
    SmallWheelIndicatorView progressView;

    public CourseViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.name_tv);
        countView = itemView.findViewById(R.id.count);
        progressView = itemView.findViewById(R.id.progress);
    }

    public void bind(CourseCardData card) {
        nameView.setText(card.name);
        // Replaces {ub} with doneCount and {lb} with totalCount in the string resource. For
        // example, 3 done of 10 turns "{ub}/{lb}" into "3/10".
        countView.setText(countView.getContext().getString(card.countTextRes)
                .replace("{ub}", card.doneCount + "")
                .replace("{lb}", card.totalCount + ""));

        //bind progress
        progressView.addSegment(new WheelSegment(0.3f, progressView.getResources().getColor(com.dornerio.tbapp.analytics.R.color.testbook_blue)));
        // A total of zero is divided as one to avoid a division by zero. For example, 3 of 12
        // gives 25.0, and 0 of 0 gives 0.
        progressView.setFilledPercent(card.doneCount / (float)(card.totalCount == 0 ? 1 : card.totalCount) * 100);

        //bind event
        CourseInfo courseInfo = new CourseInfo(card.id, 1, false, false, false, card.name, "", "");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PracticeActivity.Companion.start(itemView.getContext(), courseInfo, "");
            }
        });
    }
}
