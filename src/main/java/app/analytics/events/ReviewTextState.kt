package app.analytics.events

/**
 * Six mutable text fields that start as empty strings.
 */
class ReviewTextState { var text1: String=""; var text2: String=""; var text3: String=""; var text4: String=""; var text5: String=""; var text6: String=""; }
