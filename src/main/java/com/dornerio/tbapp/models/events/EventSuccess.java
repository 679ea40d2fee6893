package com.dornerio.tbapp.models.events;

/**
 * Posted on the event bus when a step of a flow has succeeded or failed; its type tells which.
 */
public class EventSuccess {

    public enum TYPE {
        CANNOT_GET_REFERRALS,
        CANNOT_SUBMIT_TEST,
        COURSE_EXAM_PAGE,
        EXAM_SCREEN_PAGE,
        EXPLORE_SELECT_PAGE,
        PAYMENT_COMPLETED,
        PAYMENT_COMPLETED_FREE,
        PROFILE_UPDATED,
        SIGNUPVERIFY,
        TEST_RESUME_ERROR,
        TEST_RESUME_SUCCESS
    }

    public TYPE type;

    public EventSuccess(TYPE type) {
        this.type = type;
    }
}
