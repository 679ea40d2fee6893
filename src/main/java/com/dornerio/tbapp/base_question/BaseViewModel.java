package com.dornerio.tbapp.base_question;

/**
 * The presenter side of the model-view-presenter screens: the screen starts and stops it with its
 * own lifecycle, and asks it to load again after an error.
 */
public interface BaseViewModel {
    /** Starts the screen's load (the blog's category page: its categories). */
    default void start() {
        fetchCategories();
    }

    void stop();

    default void retry() {
    }

    /** Loads the categories the screen lists (the blog's category page). */
    default void fetchCategories() {
    }
}
