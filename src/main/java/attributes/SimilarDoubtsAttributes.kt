package attributes

/** The similar-doubts card's analytics: how many were found, answered back and shown, and where. */
class SimilarDoubtsAttributes {
    var foundDoubtsCount: String = ""
    var feedbackCount: String = ""
    var calteBexCount: String = ""
    var type: String = ""
}
