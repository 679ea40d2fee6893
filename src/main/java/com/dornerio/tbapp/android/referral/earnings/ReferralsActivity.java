package com.dornerio.tbapp.android.referral.earnings;

import android.os.Bundle;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;

/**
 * The student's referral earnings, opened from the referral screen's menu: the earnings list
 * (EarningsFragment) under the title.
 */
public class ReferralsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        setToolBarTitle(getString(R.string.earnings), null);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, new EarningsFragment())
                    .commit();
        }
    }
}
