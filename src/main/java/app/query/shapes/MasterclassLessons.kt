/*
 * Holds the fixed __projection string sent with the masterclass lessons request, which names every
 * lesson field the answer should carry.
 */
package app.query.shapes

/** The __projection of the masterclass lessons list (MasterclassApi2): the fields MasterclassLessonItem reads. */
object MasterclassLessons {
    /**
     * Reached as MasterclassLessons.holder.projection(); the nested object only groups the call.
     */
    object holder {
        /**
         * Each wanted field is marked with 1, and the nested objects list only the subfields they
         * need, so a field that is left out here does not come back in the answer.
         */
        fun projection(): String = "{\"data\":{\"lessonList\":{\"_id\":1,\"properties\":{\"name\":1,\"createdOn\":1,\"startTime\":1,\"endTime\":1},\"schedule\":{\"days\":1,\"from\":1,\"to\":1},\"mcSeriesId\":1,\"mcSeriesName\":1,\"reminderFlag\":1,\"isSeriesEnrolledByUser\":1,\"isForYou\":1,\"instructors\":{\"_id\":1,\"name\":1,\"image\":1},\"activityTags\":{\"_id\":1,\"title\":1},\"colorTheme\":{\"darkTheme\":1,\"lightTheme\":1,\"darkBGTheme\":1,\"lightBGTheme\":1},\"pitchCID\":1,\"isVideoModuleLive\":1,\"videoID\":1,\"modules\":{\"id\":1,\"name\":1,\"type\":1,\"isLive\":1,\"hostingMedium\":1,\"url\":1},\"youtubeVideoLinkIfExists\":1}}}"
    }
}
