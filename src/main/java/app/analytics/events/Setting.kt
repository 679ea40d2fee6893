/*
 * Mutable setting entry that pairs a key and value with label, unit, category and action.
 */
package app.analytics.events

class Setting {
    var key: String = ""
    var value: String = ""
    var label: String = ""
    var unit: String = ""
    var category: String = ""
    var action: String = ""
}
