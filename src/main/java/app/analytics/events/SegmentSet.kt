package app.analytics.events

/**
 * There are six mutable segments, each defaulting to an empty string rather than null.
 */
class SegmentSet {
    var segmentOne: String = ""
    var segmentTwo: String = ""
    var segmentThree: String = ""
    var segmentFour: String = ""
    var segmentFive: String = ""
    var segmentSix: String = ""
}
