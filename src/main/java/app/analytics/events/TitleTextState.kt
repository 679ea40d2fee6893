/*
 * A single mutable text slot that starts as an empty string.
 */
package app.analytics.events

class TitleTextState { var text1: String=""; }
