package com.dornerio.tbapp.models.course;

import java.util.ArrayList;

/**
 * A skill course's "projectsTaught" block of its class info: the projects, each a Details card.
 */
public class ProjectsTaught {
    public ArrayList<Details> details = new ArrayList<>();
}
