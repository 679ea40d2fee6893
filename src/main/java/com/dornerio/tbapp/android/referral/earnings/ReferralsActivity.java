package com.dornerio.tbapp.android.referral.earnings;

import android.os.Bundle;

import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.ui.R;

/**
 * The student's referral earnings, opened from the referral screen's menu. No file lists the
 * earnings yet, so the screen shows only its title.
 */
public class ReferralsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.earnings);
    }
}
