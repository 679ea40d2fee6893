package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Section;

/**
 * Posted when a question is picked in a section's question grid: the test screen moves to that
 * section's question at position (0-based).
 */
public class EventGoToQuestion {
    public final Section section;
    public final int position;

    public EventGoToQuestion(Section section, int position) {
        this.section = section;
        this.position = position;
    }
}
