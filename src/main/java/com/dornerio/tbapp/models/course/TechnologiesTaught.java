package com.dornerio.tbapp.models.course;

/**
 * A skill course's "technologiesTaught" block of its class info.
 */
public class TechnologiesTaught {

}
