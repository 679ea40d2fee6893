/*
 * Seven text slots that start empty, and a rank that starts at -1.
 */
package app.analytics.events

class ListItemTextState { var text1: String = ""; var text2: String = ""; var text3: String = ""; var text4: String = ""; var text5: String = ""; var rank: Int = -1; var text6: String = ""; var text7: String = ""; }
