package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Section;

/**
 * Posted when a question is picked in a section's question grid: the test screen moves to that
 * section's question at position (0-based).
 */
public class EventGoToQuestion {
    public final Section section;
    public final int position;
    /** The section's index, when the poster has no Section (the practice question list: 0). */
    public final int sectionIndex;

    public EventGoToQuestion(Section section, int position) {
        this.section = section;
        this.position = position;
        this.sectionIndex = -1;
    }

    public EventGoToQuestion(int position, int sectionIndex) {
        this.section = null;
        this.position = position;
        this.sectionIndex = sectionIndex;
    }
}
