/*
 * Six text slots that start empty, and an integer count that starts at zero.
 */
package app.analytics.events

class ProgressTextState { var count: Int=0; var text1: String=""; var text2: String=""; var text3: String=""; var text4: String=""; var text5: String=""; var text6: String=""; }
