/*
 * Mutable holder for six text segments. The third and fourth are non-null, the others are
 * nullable, and all of them start as empty strings.
 */
package app.analytics.events

class SegmentSet {
    var segmentOne: String? = ""
    var segmentTwo: String? = ""
    var segmentThree: String = ""
    var segmentFour: String = ""
    var segmentFive: String? = ""
    var segmentSix: String? = ""

    // The setter forms the curriculum screen calls (a product's id and title may be missing).
    @JvmName("putSegmentOne") fun setSegmentOne(value: String?) { segmentOne = value }
    @JvmName("putSegmentTwo") fun setSegmentTwo(value: String?) { segmentTwo = value }
    @JvmName("putSegmentThree") fun setSegmentThree(value: String) { segmentThree = value }
    @JvmName("putSegmentFour") fun setSegmentFour(value: String) { segmentFour = value }
    @JvmName("putSegmentFive") fun setSegmentFive(value: String?) { segmentFive = value }
    @JvmName("putSegmentSix") fun setSegmentSix(value: String?) { segmentSix = value }
}
