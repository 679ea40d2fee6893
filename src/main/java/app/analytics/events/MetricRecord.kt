package app.analytics.events

/**
 * Numeric fields start at zero and text fields start empty.
 */
class MetricRecord {
    var label: String = ""
    var unit: String = ""
    var format: String = ""
    var minValue: Double = 0.0
    var prefix: String = ""
    var suffix: String = ""
    var notes: String = ""
    var count: Int = 0
    var rank: Int = 0
    var score: Double = 0.0
}
