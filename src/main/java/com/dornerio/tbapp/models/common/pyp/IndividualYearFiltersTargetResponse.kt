/*
 * Gson model classes that mirror one JSON response. The response wraps a Data payload in an
 * envelope with curTime, message and success. Data carries stage and year filters, tests grouped
 * by year, resumable ids and a submission summary. Each year group holds Test records, and each
 * Test nests its own cut-off, student and target objects. The classes hold no logic; nearly all
 * properties are mutable and nullable, so any key missing from the JSON leaves null and readers
 * must null-check at every level.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.LabelTags
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.google.gson.annotations.SerializedName

@Keep
data class IndividualYearFiltersTargetResponse(
    @SerializedName("curTime")
    var curTime: String?,
    @SerializedName("data")
    var data: Data?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("success")
    var success: Boolean?
) {
    /**
     * Payload of the response; null when the JSON has no "data" object. The canUnlockTest here is
     * a separate field from Test.canUnlockTest, and the code shown does not link the two.
     */
    @Keep
    data class Data(
        @SerializedName("stageFilters")
        var stageFilters: List<String>?,
        @SerializedName("yearFilters")
        var yearFilters: List<YearFilter>?,
        @SerializedName("yearWiseTests")
        var yearWiseTests: List<YearWiseTest>?,
        @SerializedName("canUnlockTest")
        var canUnlockTest: Boolean?,
        @SerializedName("resumableIds")
        var resumableIds: List<String>?,
        @SerializedName("summary")
        var summary: List<SubmittedTest>?,
    ) {
        /**
         * One entry of the year filter; the Kotlin name pypCount differs from the JSON key
         * "count", so renaming the property is safe while changing the annotation breaks the
         * mapping.
         */
        @Keep
        data class YearFilter(
            @SerializedName("count")
            var pypCount: Int?,
            @SerializedName("year")
            var year: Int?
        )

        /**
         * Groups the tests of one year; year here and YearFilter.year are both plain Ints, and the
         * code shown does not link them.
         */
        @Keep
        data class YearWiseTest(
            @SerializedName("tests")
            var tests: List<Test>?,
            @SerializedName("year")
            var year: Int?
        ) {
            @Keep
            data class Test(
                @SerializedName("analysisAfter")
                var analysisAfter: Int?,
                @SerializedName("availFrom")
                var availFrom: String?,
                @SerializedName("availTill")
                var availTill: String?,
                @SerializedName("category")
                var category: String?,
                @SerializedName("categoryName")
                var categoryName: String?,
                @SerializedName("course")
                var course: Course?,
                @SerializedName("cutOffs")
                var cutOffs: CutOffs?,
                @SerializedName("description")
                var description: String?,
                @SerializedName("duration")
                var duration: Int?,
                @SerializedName("endTime")
                var endTime: String?,
                @SerializedName("examDate")
                var examDate: String?,
                @SerializedName("id")
                var id: String?,
                @SerializedName("image")
                var image: String?,
                @SerializedName("isAnalysisGenerated")
                var isAnalysisGenerated: Boolean?,
                @SerializedName("isFree")
                var isFree: Boolean?,
                @SerializedName("isLive")
                var isLive: Boolean?,
                @SerializedName("isPdfAvailable")
                var isPdfAvailable: Boolean?,
                @SerializedName("isQuiz")
                var isQuiz: Boolean?,
                @SerializedName("isScholarship")
                var isScholarship: Boolean?,
                @SerializedName("isTestAvailable")
                var isTestAvailable: Boolean?,
                @SerializedName("languages")
                var languages: List<String>?,
                @SerializedName("pdfLanguages")
                var pdfLanguages: List<String>?,
                @SerializedName("pdfId")
                var pdf: String?,
                @SerializedName("popularity")
                var popularity: Int?,
                @SerializedName("questionCount")
                var questionCount: Int?,
                @SerializedName("registeredCount")
                var registeredCount: Int?,
                @SerializedName("scholarshipId")
                var scholarshipId: String?,
                @SerializedName("servesOn")
                var servesOn: String?,
                @SerializedName("specificExams")
                var specificExams: List<SpecificExam>?,
                @SerializedName("startTime")
                var startTime: String?,
                @SerializedName("status")
                var status: String?,
                @SerializedName("studentDetails")
                var studentDetails: StudentDetails?,
                @SerializedName("target")
                var target: List<Target>?,
                @SerializedName("targetGroup")
                var targetGroup: List<TargetGroup>?,
                @SerializedName("targetSuperGroup")
                var targetSuperGroup: List<TargetSuperGroup>?,
                @SerializedName("testSeriesIds")
                var testSeriesIds: List<String>?,
                @SerializedName("title")
                var title: String?,
                @SerializedName("totalAttempts")
                var totalAttempts: Int?,
                @SerializedName("totalMark")
                var totalMark: Int?,
                @SerializedName("labelTags")
                var labelTags: List<LabelTags>?,
                var testAttempted: Boolean = false,
                var userRank: Int?,
                var canUnlockTest: Boolean? = true,
                var marksOfUser: Double?,
                var searchPage: String?,
                var searchId: String?,
            ) {
                // Course reference as an id plus a title.
                @Keep
                data class Course(
                    @SerializedName("id")
                    var id: String?,
                    @SerializedName("title")
                    var title: String?
                )

                // Cut-off data for the test: one overall block plus a list of sectional blocks.
                // Both the sectional list and its elements are nullable, so a JSON null inside the
                // array gives a null entry rather than being skipped.
                @Keep
                data class CutOffs(
                    @SerializedName("isAdminNotified")
                    var isAdminNotified: Boolean?,
                    @SerializedName("isSectionalCutOffsAbsent")
                    var isSectionalCutOffsAbsent: Boolean?,
                    @SerializedName("overAll")
                    var overAll: OverAll?,
                    @SerializedName("sectional")
                    var sectional: List<Sectional?>?
                ) {
                    /**
                     * Overall cut-off block; sNo is read from the capitalised key "SNo". Its
                     * cutOffs list may hold null elements as well as being null itself.
                     */
                    @Keep
                    data class OverAll(
                        @SerializedName("cutOffs")
                        var cutOffs: List<CutOff?>?,
                        @SerializedName("SNo")
                        var sNo: Int?,
                        @SerializedName("title")
                        var title: String?
                    ) {
                        /**
                         * Score range for one category, read as Float from lowerBound and
                         * upperBound. Nothing here checks that lowerBound is at most upperBound,
                         * and either bound may be null on its own.
                         */
                        @Keep
                        data class CutOff(
                            @SerializedName("category")
                            var category: String?,
                            @SerializedName("lowerBound")
                            var lowerBound: Float?,
                            @SerializedName("upperBound")
                            var upperBound: Float?
                        )
                    }

                    /**
                     * Cut-off block for one section, with the same keys as OverAll, including
                     * "SNo" for sNo. Its CutOff type is a separate nested class, so the two are
                     * not interchangeable even though both are named CutOff.
                     */
                    @Keep
                    data class Sectional(
                        @SerializedName("cutOffs")
                        var cutOffs: List<CutOff?>?,
                        @SerializedName("SNo")
                        var sNo: Int?,
                        @SerializedName("title")
                        var title: String?
                    ) {
                        /**
                         * Holds only the category for a section; any bound keys in the JSON for
                         * this object are ignored because no field matches them.
                         */
                        @Keep
                        data class CutOff(
                            @SerializedName("category")
                            var category: String?
                        )
                    }
                }

                // An exam this test is tied to, as an id plus a title.
                @Keep
                data class SpecificExam(
                    @SerializedName("id")
                    var id: String?,
                    @SerializedName("title")
                    var title: String?
                )

                // The user's attempt data for this test, null when the JSON has no
                // "studentDetails". id comes from the key "_id". sid and tid are kept as raw
                // strings. marks is a Float, while Test.marksOfUser is a Double filled under its
                // own name.
                @Keep
                data class StudentDetails(
                    @SerializedName("correct")
                    var correct: Int?,
                    @SerializedName("createdOn")
                    var createdOn: String?,
                    @SerializedName("_id")
                    var id: String?,
                    @SerializedName("isLive")
                    var isLive: Boolean?,
                    @SerializedName("isQuiz")
                    var isQuiz: Boolean?,
                    @SerializedName("log")
                    var log: Log?,
                    @SerializedName("marks")
                    var marks: Float?,
                    @SerializedName("sid")
                    var sid: String?,
                    @SerializedName("tid")
                    var tid: String?,
                    @SerializedName("timeTaken")
                    var timeTaken: Int?,
                    @SerializedName("totalAnswered")
                    var totalAnswered: Int?
                ) {
                    /**
                     * Attempt log with raw short keys kept as-is; appT and remT are Ints and src
                     * is a plain string, and no unit or meaning is applied to them in this code.
                     */
                    @Keep
                    data class Log(
                        @SerializedName("appT")
                        var appT: Int?,
                        @SerializedName("isAct")
                        var isAct: Boolean?,
                        @SerializedName("remT")
                        var remT: Int?,
                        @SerializedName("src")
                        var src: String?
                    )
                }

                // Target entry; id comes from "_id", and isPrimary may be set on more than one
                // entry because nothing here enforces a single primary.
                @Keep
                data class Target(
                    @SerializedName("_id")
                    var id: String?,
                    @SerializedName("isPrimary")
                    var isPrimary: Boolean?,
                    @SerializedName("title")
                    var title: String?
                )

                // Same shape and keys as Target but a distinct type, so a list of one cannot be
                // assigned to a field of the other without mapping.
                @Keep
                data class TargetGroup(
                    @SerializedName("_id")
                    var id: String?,
                    @SerializedName("isPrimary")
                    var isPrimary: Boolean?,
                    @SerializedName("title")
                    var title: String?
                )

                // Like TargetGroup but without isPrimary; id also comes from "_id".
                @Keep
                data class TargetSuperGroup(
                    @SerializedName("_id")
                    var id: String?,
                    @SerializedName("title")
                    var title: String?
                )
            }
        }
    }
}
