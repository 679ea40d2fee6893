package com.dornerio.tbapp.models.course;

/**
 * A skill course's "projectsTaught" block of its class info.
 */
public class ProjectsTaught {

}
