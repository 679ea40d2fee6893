package com.dornerio.tbapp.feedback.commonFeedback;

/**
 * Opens the feedback sheet: the star rating already given and what it rates.
 */
public class CommonFeedbackBottomSheetExtras {

    private int rating;
    private CommonFeedbackExtras commonFeedbackExtras = new CommonFeedbackExtras();

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public CommonFeedbackExtras getCommonFeedbackExtras() {
        return commonFeedbackExtras;
    }

    public void setCommonFeedbackExtras(CommonFeedbackExtras commonFeedbackExtras) {
        this.commonFeedbackExtras = commonFeedbackExtras;
    }
}
