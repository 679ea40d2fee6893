/*
 * Six mutable text slots, and every one starts empty.
 */
package app.analytics.events

class ContactTextState { var text1: String=""; var text2: String=""; var text3: String=""; var text4: String=""; var text5: String=""; var text6: String=""; }
