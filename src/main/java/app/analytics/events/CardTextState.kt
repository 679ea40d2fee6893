package app.analytics.events

/**
 * The eight fields default to empty strings; any caller may overwrite them.
 */
class CardTextState { var text1: String=""; var text2: String=""; var text3: String=""; var text4: String=""; var text5: String=""; var text6: String=""; var text7: String=""; var text8: String=""; }
