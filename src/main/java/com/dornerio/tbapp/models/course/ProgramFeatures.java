package com.dornerio.tbapp.models.course;

/**
 * A skill course's "features" (and "keyHighlights") block of its class info.
 */
public class ProgramFeatures {

}
