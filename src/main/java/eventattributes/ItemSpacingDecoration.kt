package eventattributes

/**
 * What the similar question page's view event reports (SimilarDoubtQuestionEvent): the question,
 * where the page was opened from and the question's chapter.
 */
class ItemSpacingDecoration {
    var questionId: String = ""
    var source: String = ""
    var chapterName: String = ""
}
