// Stand-in for Google Tag Manager's InstallReferrerReceiver (play-services-tagmanager, not served
// here): a campaign receiver for the INSTALL_REFERRER broadcast.
package com.google.android.gms.tagmanager;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class InstallReferrerReceiver extends CampaignTrackingReceiver {
}
