package com.dornerio.tbapp.models.params;

/**
 * Opens the search screen from a page (screenName: the page, such as "select_page").
 */
public class SearchActivityParams {
    private String screenName = "";

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
