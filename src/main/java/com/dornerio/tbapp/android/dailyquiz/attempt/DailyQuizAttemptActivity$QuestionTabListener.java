package com.dornerio.tbapp.android.dailyquiz.attempt;

import com.dornerio.tbapp.customviews.RecyclableTabs;

class DailyQuizAttemptActivity$QuestionTabListener extends RecyclableTabs.TabChangeListener {

    final DailyQuizAttemptActivity activity;

    DailyQuizAttemptActivity$QuestionTabListener(DailyQuizAttemptActivity activity, RecyclableTabs recyclableTabs) {
        // The qualified superclass call binds this inner TabChangeListener to the given
        // RecyclableTabs instance.
        recyclableTabs.super();
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        super.onTabSelected(position);

        activity.presenter.onTabSelected(position);

    }
}
