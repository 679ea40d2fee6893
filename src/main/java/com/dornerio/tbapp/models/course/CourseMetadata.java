package com.dornerio.tbapp.models.course;

import java.io.Serializable;

/**
 * The metadata a course response carries along with the course; it travels through the
 * response's parcel as is.
 */
public class CourseMetadata implements Serializable {
}
