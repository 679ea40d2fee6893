package com.dornerio.tbapp.models.course;

/**
 * A skill course's "topRecruiters" block of its class info.
 */
public class TopRecruiters {

}
