package com.dornerio.tbapp.models.course;

import java.util.ArrayList;

/**
 * A skill course's "technologiesTaught" block of its class info: the technologies, each a Details
 * card.
 */
public class TechnologiesTaught {
    public ArrayList<Details> details = new ArrayList<>();
}
