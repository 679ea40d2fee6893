package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Questions;

/**
 * Posted when the student bookmarks or un-bookmarks a question: its 0-based index, the new state
 * and, where the page has it, the question.
 */
public class EventQuestionBookmarked {

    public int position;
    public boolean bookmarked;
    public Questions.Question question;

    public EventQuestionBookmarked(int position, boolean bookmarked) {
        this(position, bookmarked, null);
    }

    public EventQuestionBookmarked(int position, boolean bookmarked, Questions.Question question) {
        this.position = position;
        this.bookmarked = bookmarked;
        this.question = question;
    }
}
