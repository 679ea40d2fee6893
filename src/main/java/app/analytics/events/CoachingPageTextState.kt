package app.analytics.events

/**
 * text2 alone starts non-empty; the other five fields begin as empty strings.
 */
class CoachingPageTextState { var text1: String=""; var text2: String="ZalteTia"; var text3: String=""; var text4: String=""; var text5: String=""; var text6: String=""; }
