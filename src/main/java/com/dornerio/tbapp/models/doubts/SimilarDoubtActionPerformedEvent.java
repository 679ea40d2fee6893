package com.dornerio.tbapp.models.doubts;

/**
 * Posted when the student acted on a doubt (upvote, add to my doubts...): whether it came from a
 * question rather than a doubt, the action, and whether it was done on a similar doubt.
 */
public class SimilarDoubtActionPerformedEvent {

    private final boolean fromQuestion;
    private final String type;
    private final boolean fromSimilarDoubt;

    public SimilarDoubtActionPerformedEvent(boolean fromQuestion, String type) {
        this(fromQuestion, type, false);
    }

    public SimilarDoubtActionPerformedEvent(boolean fromQuestion, String type, boolean fromSimilarDoubt) {
        this.fromQuestion = fromQuestion;
        this.type = type;
        this.fromSimilarDoubt = fromSimilarDoubt;
    }

    public boolean getFromQuestion() {
        return fromQuestion;
    }

    public String getType() {
        return type;
    }

    public boolean getFromSimilarDoubt() {
        return fromSimilarDoubt;
    }
}
