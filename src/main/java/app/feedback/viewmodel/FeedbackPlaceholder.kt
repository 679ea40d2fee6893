/*
 * Declares an empty class that holds no fields or behaviour.
 */
package app.feedback.viewmodel

class FeedbackPlaceholder
