/*
 * Each object returns one fixed JSON field selection. A key set to 1 requests that field, and a
 * nested object requests only its listed subfields. Every selection is wrapped under "data", so
 * the response keeps that top-level key.
 */
package masterclassv2projection

/**
 * The __projection values of the masterclass v2 calls (MasterclassApi): the fields that their
 * response models read, as the server's JSON field selection.
 */
object SeriesProjection {
    /**
     * Requests a series' title, schedule, tags, colour theme, images and enrolment flags.
     */
    fun projection(): String =
        "{\"data\":{\"masterclassSeries\":{\"_id\":1,\"properties\":{\"createdOn\":1,\"endTime\":1,\"startTime\":1,\"title\":1,\"uspArray\":1,\"schedule\":{\"days\":1,\"from\":1,\"to\":1},\"activityTags\":{\"_id\":1,\"title\":1}},\"calcProperties\":{\"colorTheme\":1},\"marketingDetails\":{\"seriesImage\":1,\"pitchImage\":1,\"pitchCids\":1},\"isEnrolled\":1,\"isAutoEnrolled\":1}}}"
}

object GroupingProjection {
    /**
     * Requests each masterclass group with its logo, series count, ongoing flag and goals.
     */
    fun projection(): String =
        "{\"data\":{\"masterclassGroups\":{\"_id\":1,\"hasOngoing\":1,\"logo\":1,\"seriesCount\":1,\"title\":1,\"goals\":{\"_id\":1,\"title\":1,\"isPrimary\":1}}}}"
}

object TagInfoProjection {
    /**
     * Requests only a tag's id, title and type.
     */
    fun projection(): String = "{\"data\":{\"_id\":1,\"title\":1,\"type\":1}}"
}

object SeriesLessonsProjection {
    /**
     * Requests each lesson's times, schedule, enrolment and reminder flags, instructors, themes
     * and video modules.
     */
    fun projection(): String = "{\"data\":{\"lessons\":{\"_id\":1,\"properties\":{\"name\":1,\"createdOn\":1,\"startTime\":1,\"endTime\":1},\"schedule\":{\"days\":1,\"from\":1,\"to\":1},\"mcSeriesId\":1,\"mcSeriesName\":1,\"reminderFlag\":1,\"isSeriesEnrolledByUser\":1,\"isForYou\":1,\"instructors\":{\"_id\":1,\"name\":1,\"image\":1},\"activityTags\":{\"_id\":1,\"title\":1},\"colorTheme\":{\"darkTheme\":1,\"lightTheme\":1,\"darkBGTheme\":1,\"lightBGTheme\":1},\"pitchCID\":1,\"isVideoModuleLive\":1,\"videoID\":1,\"modules\":{\"id\":1,\"name\":1,\"type\":1,\"isLive\":1,\"hostingMedium\":1,\"url\":1},\"youtubeVideoLinkIfExists\":1}}}"
}
