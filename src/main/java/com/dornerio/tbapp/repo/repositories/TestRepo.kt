/*
 * Wraps TestApi calls for a test's instructions, target suggestions, answer syncing, submission
 * and section choices, with most of them run on ioDispatcher. getTestInstructions sends a field
 * filter and passes the reply to toViewType, which builds the title and instruction rows and
 * caches flags, times, languages and optional sections on the repo. Later getters such as
 * getCourseId, isSectionSelected and shouldHideNavigation read that cached state, so
 * getTestInstructions has to finish first. suggestedTargetCount is shared by toTargetList and
 * filterTargets and backs isTargetEnrollmentAllowed.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.TestApi
import app.prefs.AppPrefs
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.asmStatus.GetASMStatusResponse
import com.dornerio.tbapp.models.tests.instructions.OptionalSection
import com.dornerio.tbapp.models.tests.instructions.OptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.Subsection
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.models.tests.instructions.TestInstructionTitle
import com.dornerio.tbapp.models.tests.instructions.TestInstructionViewType
import com.dornerio.tbapp.models.tests.instructions.TestInstructionsResponse
import com.dornerio.tbapp.models.tests.preInstructions.Buckets
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetResponseData
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetsResponse
import com.dornerio.tbapp.network.BaseRepository
import html.HtmlUnescaper
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Responsible controller for showing test instructions
 */
class TestRepo() : BaseRepository() {
    /**
     * Built from the retrofit instance that BaseRepository provides.
     */
    private var api:TestApi = retrofit.create(TestApi::class.java)

    /**
     * Assigned only at the end of toViewType, so getCourseId throws
     * UninitializedPropertyAccessException if it runs before the first successful
     * getTestInstructions.
     */
    lateinit var testInstructionsResponse: TestInstructionsResponse
    /**
     * toViewType clears and refills this list on each response, and isSectionSelected reads each
     * entry's isSelected flag.
     */
    val optionalSectionList = mutableListOf<OptionalSection>()
    /**
     * Only toViewType writes this field, and it only ever sets it to true.
     */
    var containOptionalSections: Boolean = false
        private set

    var chooseOptionalSecInTest: Boolean = false
        private set

    /**
     * Maps each optional section's serial number, converted with toInt, to its subsections;
     * toViewType adds or overwrites entries but never clears the map.
     */
    var subsectionsByNumber = hashMapOf<Int, List<Subsection>>()
        private set
    var isAsm: Boolean = false
        private set

    var isScholarship: Boolean = false
        private set

    /**
     * Raw server strings from the last instructions response, stored without parsing.
     */
    var startTime: String? = null
        private set

    var curTime: String? = null
        private set

    var scholarshipId: String = ""
        private set

    /**
     * Rebuilt on each response; null and empty language entries are left out.
     */
    var languageList = arrayListOf<String>()
        private set

    suspend fun getUnenolledTargetDetails(testId: String) : List<Any> = withContext(ioDispatcher) {
            // The async is awaited at once, so the request runs in sequence inside withContext.
            val data = async { api.getTargetSuggestion(testId)}.await()
            toTargetList(data)
    }

    private fun toTargetList(response: TargetsResponse) : List<Any> {
        val list = mutableListOf<Any>()
        // When data is null the list stays empty and the count becomes 0.
        response.data?.forEach {
            list.add(it)
        }
        suggestedTargetCount = list.size
        return list
    }

    /** How many suggested targets are left to enroll in or drop (from the last fetch/filter). */
    private var suggestedTargetCount = 0

    /**
     * For example, 3 fetched targets followed by one filterTargets call that removes one leave 2,
     * so enrollment stays allowed.
     */
    fun isTargetEnrollmentAllowed(): Boolean = suggestedTargetCount > 0

    /**
     * toViewType also runs on ioDispatcher, so the cached fields are written from that dispatcher.
     */
    suspend fun getTestInstructions(testId: String) : TestInstructionViewType = withContext(ioDispatcher){
        val data = async { api.getTestInstructions(testId, instructionsFilter())}.await()
        toViewType(data)
    }

    suspend fun getForceUpdateInfo(testId : String): Boolean =
        withContext(ioDispatcher) {
            // A separate request whose filter asks only for forceAndroidUpdate; a null data block
            // gives false.
            val testInstructionsResponse = async { api.getTestInstructions(testId, forceUpdateFilter()) }.await()
            return@withContext isForceUpdate(testInstructionsResponse)
        }

    private fun isForceUpdate(response: TestInstructionsResponse): Boolean {
        return response.data?.forceAndroidUpdate ?: false
    }

    suspend fun getAsmStatus(testId : String): GetASMStatusResponse {
        // Calls the api straight from the caller's coroutine context, with no switch to
        // ioDispatcher.
        return api.getAsmStatus(testId)
    }

    /**
     * Stores scalar flags first, then builds the rows, then refreshes languages and optional
     * sections, and assigns testInstructionsResponse last.
     */
    private fun toViewType(response: TestInstructionsResponse): TestInstructionViewType {
        val viewList = mutableListOf<Any>()

        // A null isASM leaves the previous value in place.
        response.data?.isASM?.let {
            isAsm = it
        }

        response.data?.startTime?.let {
            // Writes isLive back into the response data, using DateUtils3's check on startTime.
            response.data?.isLive = DateUtils3.isValidServerDate(it)
        }

        response.data?.let {
            chooseOptionalSecInTest = it.chooseOptionalSecInTest
        }

        // Each section's maxM is converted with toInt and summed, and sections with a null maxM
        // add nothing; maxM values of 40 and 60 give "Maximum Marks: 100".
        var maximumMarks = 0
        response.data?.sections?.forEach { section ->
            section.maxM?.let {
                maximumMarks += it.toInt()
            }
        }

        // curTime comes from the top level of the response, not from data, and is overwritten even
        // with null, unlike isAsm.
        curTime = response.curTime
        startTime = response.data?.startTime
        response.data?.isScholarship?.let { isScholarship = it }
        response.data?.scholarshipId?.let { scholarshipId = it }

        response.data?.let {
            // The title row is added only when both title and duration are present; a duration of
            // 90 yields "Duration: 90 Mins.".
            response.data?.title?.let { title ->
                response.data?.duration?.also { duration ->
                    viewList.add(
                        TestInstructionTitle(
                            title,
                            "Duration: ${duration.toInt()} Mins.",
                            "Maximum Marks: $maximumMarks"
                        )
                    )
                }
            }
        }

        // Instructions whose value is null are skipped, and the others go through
        // cleanInstruction.
        response.data?.instructions?. forEach { instruction ->
            instruction.value?.let {
                viewList.add(TestInstructionInfo(cleanInstruction(it)))
            }
        }

        // Cleared first so that languages from an earlier response do not carry over.
        languageList.clear()
        response.data?.languages?.forEach {
            it?.let {
                if (it.isNotEmpty()) {
                    languageList.add(it)
                }
            }
        }

        optionalSectionList.clear()
        response.data?.containOptionalSections?.let {
            if (it) {
                containOptionalSections = true
                // Optional sections are read only when containOptionalSections is true, and a
                // section without a serial number is neither listed nor mapped.
                response.data?.optionalSections?.forEach { optionalSection ->
                    optionalSection.sectionSerialNumber?.let { sectionNumber ->
                        optionalSectionList.add(optionalSection)
                        optionalSection.subsections?.let { subsections ->
                            subsectionsByNumber[sectionNumber.toInt()] = subsections
                        }
                    }
                }
            }
        }

        testInstructionsResponse = response

        // A null forceAndroidUpdate becomes false on the returned view type.
        return TestInstructionViewType(viewList).also {
            it.forceAndroidUpdate = response.data?.forceAndroidUpdate ?: false
        }
    }

    /**
     * Unescapes the HTML, trims it and strips an enclosing <p> tag.
     */
    private fun cleanInstruction(instructionText: String): String {
        val unescaped = HtmlUnescaper.unescapeHtml(instructionText)
        // Trims every char up to and including space, which covers control characters as well as
        // blanks.
        val str: String = unescaped.trim { it <= ' ' } // Always unescape the string passed
        // `<p class="a">Read carefully</p>` becomes "Read carefully"; text that does not both
        // start with "<p" and end with "</p>" is returned trimmed but otherwise unchanged.
        return if (str.startsWith("<p") && str.endsWith("</p>")) {
            // The lazy regex strips only the leading tag, up to its first '>'.
            val sb = StringBuffer(str.replace("^<p(.*?)>".toRegex(), ""))
            // Only the last "</p>" is removed, so inner paragraph tags stay.
            val idx = sb.lastIndexOf("</p>")
            if (idx > -1) {
                sb.replace(idx, idx + 4, "")
            }
            sb.toString()
        } else str
    }

    suspend fun getTestBucketInfo(testId: String): Buckets? = withContext(ioDispatcher) {
        val data = async { api.getSectionBuckets(testId) }.await()
        // Returns null when the response has no data.
        data?.data
    }

    suspend fun notInterestedInTarget(targetId: String) : PostResponseBody =
        withContext(ioDispatcher) {
            // Removes a target suggestion and returns the server's reply unchanged.
            val data = async { api.deleteTargetSuggestion(targetId) }.await()
            return@withContext data
        }

    suspend fun submitTest(
        testId: String,
        selectedAnswers: QuestionResponseBody,
        languageChoice: String,
        skipNumbers: String,
        bookmarkNumbers: String,
        betweenTime: String,
        xp: String,
        attemptCode: String,
        passCode: String,
        eventTestXpTs: String,
        hasTbpass: String,
        timeSpentOnSubmitScreenInSec: Int
    ): PostQuestionSyncResponse =
        withContext(ioDispatcher) {
            val data = async {
                // Every argument is forwarded unchanged, in the same order.
                api.postSubmitTest(
                    testId,
                    selectedAnswers,
                    languageChoice,
                    skipNumbers,
                    bookmarkNumbers,
                    betweenTime,
                    xp,
                    attemptCode,
                    passCode,
                    eventTestXpTs,
                    hasTbpass,
                    timeSpentOnSubmitScreenInSec
                )
            }.await()
            return@withContext data
        }

    suspend fun postQuestionResponse(
        testId: String,
        selectedAnswers: QuestionResponseBody,
        languageChoice: String,
        skipNumbers: String,
        bookmarkNumbers: String,
        betweenTime: Int
    ): PostQuestionSyncResponse =
        withContext(ioDispatcher) {
            val data = async {
                // Syncs answers during an attempt; unlike submitTest, betweenTime is an Int here.
                api.postQuestionResponse(
                    testId,
                    selectedAnswers,
                    languageChoice,
                    skipNumbers,
                    bookmarkNumbers,
                    betweenTime
                )
            }.await()
            return@withContext data
        }

    suspend fun addTarget(targetId: String): PostResponseBody =
        withContext(ioDispatcher) {
            val data = async { api.postTargets(targetId)}.await()
            data
        }

    /**
     * Keeps only TargetResponseData items whose id differs from selectedTargetId and drops items
     * of any other type; filtering [A, B, C] with B gives [A, C] and sets the count to 2.
     */
    fun filterTargets(data: List<Any>, selectedTargetId: String) : List<Any> {
        return mutableListOf<Any>().apply {
            data.forEach {
                if(it is TargetResponseData && it.id!= selectedTargetId) {
                    add(it)
                }
            }

        }.also { suggestedTargetCount = it.size }
    }

    suspend fun postSectionChoices(
        testId: String,
        optionalSectionResponse: String
    ): BaseResponse<String> = withContext(ioDispatcher) {
            val data = async {
                // testId goes into the api's answer parameter and the section id string into
                // sectionIds.
                api.selectTestSections(
                    answer = testId,
                    sectionIds = optionalSectionResponse
                )
            }.await()
        data
        }

    suspend fun postOptionalSectionResponse(
        testId: String,
        optionalSectionResponse: OptionalSectionResponseBody,
        sectionId: Int
    ): PostResponseBody =
        withContext(ioDispatcher) {
            val data = async {
                // Sends the answer for a single optional section, identified by sectionId.
                api.postOptionalSectionResponse(
                    testId,
                    optionalSectionResponse,
                    sectionId
                )
            }.await()

            return@withContext data
        }

    /**
     * Either a valid TbPass or an active global pass counts.
     */
    fun hasTbPass(): Boolean = AppPrefs.hasValidTbPass() || AppPrefs.hasActiveGlobalPass()

    /**
     * Returns "" when data or course is missing, and throws if toViewType has not run yet.
     */
    fun getCourseId(): String = testInstructionsResponse.data?.course?.id ?: ""

    /**
     * True when every optional section has a choice, or when the test asks for the choice only
     * inside the attempt.
     */
    fun isSectionSelected(): Boolean = chooseOptionalSecInTest || optionalSectionList.all { it.isSelected }

    /**
     * ASM tests run in their own screen without the attempt's navigation.
     */
    fun shouldHideNavigation(): Boolean = isAsm

    /**
     * A projection that asks the server for the forceAndroidUpdate field only.
     */
    private fun forceUpdateFilter(): String = "{\"forceAndroidUpdate\": 1}"

    /**
     * The keys set to 1 match the fields that toViewType and getCourseId read from response.data.
     */
    private fun instructionsFilter(): String =
        "{" +
                "\"chooseOptionalSecInTest\": 1, " +
                "\"containOptionalSections\": 1, " +
                "\"instructions\": 1, " +
                "\"duration\": 1, " +
                "\"startTime\": 1, " +
                "\"isASM\": 1, " +
                "\"endTime\": 1, " +
                "\"isScholarship\": 1, " +
                "\"scholarshipId\": 1, " +
                "\"sections\": {" +
                "\"maxM\" :1" +
                "}, " +
                "\"title\": 1, " +
                "\"languages\": 1, " +
                "\"scholarshipId\": 1, " +
                "\"optionalSections\": 1, " +
                "\"course\": 1, " +
                "\"forceAndroidUpdate\": 1" +
                "}"
}
