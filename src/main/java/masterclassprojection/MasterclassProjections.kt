package masterclassprojection

/**
 * The __projection values of MasterclassSeriesApi: the fields that its response models read, as
 * the server's JSON field selection.
 */
object MasterclassProjections {

    /** A series' details (SeriesDetailsModel). */
    fun seriesDetailsProjection(): String =
        "{\"masterclassSeries\":{\"_id\":1,\"properties\":{\"title\":1,\"createdOn\":1,\"startTime\":1,\"endTime\":1,\"features\":1,\"target\":{\"_id\":1,\"title\":1}},\"isEnrolled\":1,\"marketingDetails\":{\"thumb\":1,\"pitchImage\":1,\"seriesImage\":1,\"pitchCids\":1}}}"

    /** A page of lessons (LessonsModel). */
    fun lessonsProjection(): String =
        "{\"lessons\":{\"_id\":1,\"properties\":{\"name\":1,\"startTime\":1,\"availFrom\":1,\"targets\":{\"_id\":1,\"title\":1}},\"mcSeriesId\":1,\"mcSeriesName\":1,\"pitchId\":1,\"isSkillCourse\":1,\"moduleIDIfExists\":1,\"youtubeVideoLinkIfExists\":1,\"isSeriesEnrolledByUser\":1,\"reminderFlag\":1}}"
}
