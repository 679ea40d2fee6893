/*
 * Four numbered text slots plus named fields such as goalId, instanceFrom, component and source,
 * all starting empty.
 */
package app.analytics.events

class HintTextState { var text1: String=""; var text2: String=""; var text3: String=""; var text4: String=""
    var goalId: String = ""
    var goalTitle: String = ""
    var goalName: String = ""
    var instanceFrom: String = ""
    var component: String = ""
    var source: String = ""
}
