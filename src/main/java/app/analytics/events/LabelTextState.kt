/*
 * Three mutable text slots, and each one starts empty.
 */
package app.analytics.events

class LabelTextState { var text1: String=""; var text2: String=""; var text3: String=""; }
