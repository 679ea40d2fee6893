package com.dornerio.tbapp.models.commonFeedback;

/**
 * The feedback the server saved for a submitted FeedbackEntityRequestBody: one record of the same
 * shape as those in the "data" list of Feedbacks.
 */
public class FeedbackEntityData extends Datum {
}
