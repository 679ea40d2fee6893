package similardoubt

/** The similar-doubts sheet under the name the tag screen imports. */
typealias SimilarDoubtBottomSheetFragment = app.doubt.SimilarDoubtBottomSheet
