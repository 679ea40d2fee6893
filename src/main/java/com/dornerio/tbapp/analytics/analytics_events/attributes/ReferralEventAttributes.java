package com.dornerio.tbapp.analytics.analytics_events.attributes;

import androidx.annotation.Keep;

/**
 * The attributes of a referral event: the student, the page it was raised on and the client.
 */
@Keep
public class ReferralEventAttributes {

    private String sid = "";
    private String pageType = "";
    private String client = "";

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }
}
