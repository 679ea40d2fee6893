/*
 * Builds the rows shown on the post-payment screen and the referral screen, fetching data through
 * three Retrofit service interfaces and turning string resources into styled text. Public entry
 * points run their private fetchers on ioDispatcher, then hand the responses to builders that
 * return List<Any> rows; the caller picks a view for each row by its type. String resources carry
 * placeholder tokens from the companion object, which are swapped for values or HTML bold tags
 * before toSpanned parses them. The referral flow must run in a fixed order: load the card, build
 * a deeplink from the card's discount, then load the card again with that link. Apart from values
 * read from AppPrefs, the repository keeps no mutable state between calls.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.os.Build
import android.text.Html
import android.text.Spanned
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentAnnimation
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentPassTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralPassTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralSelectTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralTermsAndConditions
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenDetails
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenSubText
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentSelectTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentStartLearning
import com.dornerio.tbapp.models.referral.postEnrollmentInfo.RNERequiredParams
import com.dornerio.tbapp.models.referral.postEnrollmentInfo.RNERequiredParamsData
import com.dornerio.tbapp.models.referral.postEnrollmentInfo.response.RNEParamsResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.prefs.AppPrefs
import app.network.api.VelviRaApiService
import app.network.api.ReferralApi
import app.network.api.StudentApi

/**
 * Resources supplies every text and icon string, so each screen-building call depends on it.
 * Nothing is cached, so each public call makes its network requests again.
 */
class PostPaymentScreenRepo(
    private val resources: Resources
) : BaseRepository() {

    /**
     * The service clients are created once per repository from the Retrofit instance given by
     * BaseRepository. ReferralApi serves both the card request and the deeplink post.
     */
    private val service = getRetrofit().create(ReferralApi::class.java)
    /**
     * StudentApi serves both the student projection and the terms-and-conditions fetch.
     */
    private val eventService = getRetrofit().create(StudentApi::class.java)
    private val velviRaService = getRetrofit().create(VelviRaApiService::class.java)
    /**
     * Supplies the HTML titles that getReferralData parses for the pass and select referral
     * screens.
     */
    private val firebaseRemoteConfig = RemoteConfigHelper.getInstance()

    /**
     * Parses the HTML produced by the token replacements. On API 24 and later it uses compact
     * mode, which separates block elements with single newlines; older devices fall back to the
     * single-argument parser.
     */
    private fun toSpanned(s: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(s)
        }
    }

    // Data fetching

    private suspend fun fetchStudentData(): EventGsonStudent {
        // The projection asks only for globalPassExpiry.expiry. buildPostPaymentScreens reads that
        // single field from the response.
        return eventService.getStudentProjection(buildStudentExpiryQuery())
    }

    /**
     * The url argument goes out as the first projection and the fixed card field set as the
     * second. The referral id always comes from AppPrefs, not from the caller.
     */
    private suspend fun getReferralCardData(
        goalId: String,
        courseId: String,
        referralType: String,
        url: String
    ): ReferralCardResponse = withContext(ioDispatcher) {
        // The request runs on ioDispatcher and the caller suspends until it returns. An exception
        // thrown by the service call passes out through withContext to the caller.
        async {
            service.getReferredCardComponent(
                goalId,
                courseId,
                referralType,
                AppPrefs.getMyReferralId(),
                projection = url,
                projection2 = buildReferralCardQuery()
            )
        }.await()
    }

    /**
     * Loads purchase state and the product's id, titles and logo for a goal. getReferralData
     * always passes isPromotionCard as false.
     */
    private suspend fun getSelectCourseDataResponse(goalId: String, isPromotionCard: Boolean): CourseResponse =
        withContext(ioDispatcher) {
            async {
                velviRaService.getCourseDetails(
                    goalId,
                    fields = buildCourseSelectionQuery(),
                    isPromotionCard = isPromotionCard
                )
            }.await()
        }

    private suspend fun fetchTermsAndConditionsTnc(): ReferralTnc {
        // Fetches every terms row from the fixed URL_POST_PAYMENT endpoint. Filtering happens
        // later in extractTermsAndConditions.
        return eventService.getReferralTnc(URL_POST_PAYMENT)
    }

    /**
     * Public, but getRefferalCardAndBranchData calls it between its two card loads.
     * discountPercent may be null when the card has no discount.
     */
    suspend fun fetchBranchDeeplink(
        isSelect: Boolean,
        goalId: String,
        courseId: String,
        discountPercent: String?
    ): RNEParamsResponse {
        // Posts to the fixed URL_QA endpoint, with a link that depends on isSelect and the user's
        // stored refer code and name.
        return service.postReferralData(
            URL_QA,
            buildBranchParams(
                isSelect,
                goalId,
                courseId,
                discountPercent
            )
        )
    }

    // Response building

    private fun buildPostPaymentScreens(
        student: EventGsonStudent,
        courseId: String,
        courseName: String,
        isPaymentSuccessful: Boolean,
        liveDate: String,
        courseType: Int,
        passValidity: String,
        isSkillCourse: Boolean,
        isEnhancePreparation: Boolean
    ): Pair<List<Any>, String> {
        // Rows are shown in the order they are added. The list is typed Any because it mixes
        // animation, title, detail and CTA models.
        val postPaymentScreens = mutableListOf<Any>()
        // Read before the branch so it can be returned as the Pair's second value, whichever
        // layout is built.
        val passExpiryDate = student.data.globalPassExpiry.expiry

        // True builds the course-purchase layout chosen by courseType. False builds the
        // pass-purchase layout. Both layouts start with the same animation row.
        if (isPaymentSuccessful) {
            postPaymentScreens.add(PostPaymentAnnimation("Payment Successful"))
            postPaymentScreens.add(PostPaymentSelectTitle(courseName, isSkillCourse))

            // -1, 1 and all other values each give their own row set. For example, a courseType of
            // 0 or 2 falls into the else branch.
            when (courseType) {
                -1 -> {
                    // The {b} and {/b} tokens become HTML before parsing. For example, "Start
                    // {b}now{/b}" becomes "Start <b>now</b>" and is shown with "now" in bold.
                    postPaymentScreens.add(
                        PostPaymentScreenDetails(
                            R.drawable.ic_play_video,
                            toSpanned(
                                resources.getString(R.string.start_learning).replace(BOLD, BOLD_TAG).replace(BOLD_CLOSE, BOLD_TAG_CLOSE)
                            ),
                        ))
                    // In this case the pass-validity row can appear only on the
                    // enhance-preparation path.
                    if (!isEnhancePreparation) {
                        postPaymentScreens.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_students_orange,
                                toSpanned(resources.getString(R.string.personal_coach_shortly).replace(BOLD, BOLD_TAG).replace(BOLD_CLOSE, BOLD_TAG_CLOSE)),
                            ))
                    } else {
                        postPaymentScreens.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_students_orange,
                                toSpanned(resources.getString(R.string.enhance_preparation).replace(BOLD, BOLD_TAG).replace(BOLD_CLOSE, BOLD_TAG_CLOSE)),
                            ))
                        // The pass row is added only when passValidity is non-empty and is not
                        // exactly "0 Day". For example, "6 Months" replaces {date} with "<b>6
                        // Months Study Pass</b>".
                        if (passValidity.isNotEmpty() && passValidity != "0 Day") {
                            postPaymentScreens.add(
                                PostPaymentScreenDetails(
                                    R.drawable.ic_testbook_pass_orange,
                                    toSpanned(
                                        resources.getString(R.string.testbook_pass_validity)
                                            .replace(DATE, BOLD_TAG + passValidity + PASS_SUFFIX + BOLD_TAG_CLOSE)
                                    ),
                                ))
                        }
                    }
                    // The final CTA row carries true here. The pass-purchase layout builds the
                    // same row type with false.
                    postPaymentScreens.add(
                        PostPaymentScreenSubText(
                            resources.getString(R.string.start_learning_cta),
                            R.drawable.ic_arrow_blue_rounded,
                            courseId,
                            courseName,
                            true,
                        )
                    )
                }

                // Live courses split on isSkillCourse. Only the non-skill path uses liveDate.
                1 -> {
                    // Live Course
                    if (isSkillCourse) {
                        // Skill courses get video and certificate rows plus the optional pass row,
                        // and show no start date.
                        postPaymentScreens.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_play_video,
                                toSpanned(resources.getString(R.string.skill_course_statement_1).replace(BOLD, BOLD_TAG).replace(BOLD_CLOSE, BOLD_TAG_CLOSE)),
                            ))
                        postPaymentScreens.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_certificate,
                                toSpanned(resources.getString(R.string.skill_course_statement_2).replace(BOLD, BOLD_TAG).replace(BOLD_CLOSE, BOLD_TAG_CLOSE)),
                            ))
                        if (passValidity.isNotEmpty() && passValidity != "0 Day") {
                            postPaymentScreens.add(
                                PostPaymentScreenDetails(
                                    R.drawable.ic_testbook_pass_orange,
                                    toSpanned(
                                        resources.getString(R.string.testbook_pass_validity)
                                            .replace(DATE, BOLD_TAG + passValidity + PASS_SUFFIX + BOLD_TAG_CLOSE)
                                    ),
                                ))
                        }
                    } else {
                        // DateUtils2 formats liveDate, and the result goes into {date} wrapped in
                        // bold tags. The shown format depends on that helper.
                        postPaymentScreens.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_play_video,
                                toSpanned(
                                    resources.getString(R.string.live_class_start_soon)
                                        .replace(DATE, BOLD_TAG + DateUtils2.getFormattedDate(liveDate) + BOLD_TAG_CLOSE)
                                ),
                            ))
                        // This path uses the personal_coach string, while the -1 and default cases
                        // use personal_coach_shortly.
                        if (isEnhancePreparation) {
                            postPaymentScreens.add(
                                PostPaymentScreenDetails(
                                    R.drawable.ic_students_orange,
                                    toSpanned(resources.getString(R.string.enhance_preparation).replace(BOLD, BOLD_TAG).replace(BOLD_CLOSE, BOLD_TAG_CLOSE)),
                                ))
                        } else {
                            postPaymentScreens.add(
                                PostPaymentScreenDetails(
                                    R.drawable.ic_students_orange,
                                    toSpanned(resources.getString(R.string.personal_coach).replace(BOLD, BOLD_TAG).replace(BOLD_CLOSE, BOLD_TAG_CLOSE)),
                                ))
                        }
                        // Unlike the -1 case, the pass row here does not depend on
                        // isEnhancePreparation.
                        if (passValidity.isNotEmpty() && passValidity != "0 Day") {
                            postPaymentScreens.add(
                                PostPaymentScreenDetails(
                                    R.drawable.ic_testbook_pass_orange,
                                    toSpanned(
                                        resources.getString(R.string.testbook_pass_validity)
                                            .replace(DATE, BOLD_TAG + passValidity + PASS_SUFFIX + BOLD_TAG_CLOSE)
                                    ),
                                ))
                        }
                    }
                    // Live courses end with the study_plan CTA text instead of start_learning_cta.
                    postPaymentScreens.add(
                        PostPaymentScreenSubText(
                            resources.getString(R.string.study_plan),
                            R.drawable.ic_arrow_blue_rounded,
                            courseId,
                            courseName,
                            true,
                        )
                    )
                }

                else -> {
                    // Handles every courseType other than -1 and 1, with the same first two rows
                    // as the -1 case.
                    postPaymentScreens.add(
                        PostPaymentScreenDetails(
                            R.drawable.ic_play_video,
                            toSpanned(resources.getString(R.string.start_learning).replace(BOLD, BOLD_TAG).replace(BOLD_CLOSE, BOLD_TAG_CLOSE)),
                        ))
                    if (isEnhancePreparation) {
                        postPaymentScreens.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_students_orange,
                                toSpanned(resources.getString(R.string.enhance_preparation).replace(BOLD, BOLD_TAG).replace(BOLD_CLOSE, BOLD_TAG_CLOSE)),
                            ))
                    } else {
                        postPaymentScreens.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_students_orange,
                                toSpanned(resources.getString(R.string.personal_coach_shortly).replace(BOLD, BOLD_TAG).replace(BOLD_CLOSE, BOLD_TAG_CLOSE)),
                            ))
                    }

                    // The pass row here is checked whether or not isEnhancePreparation is set.
                    if (passValidity.isNotEmpty() && passValidity != "0 Day") {
                        postPaymentScreens.add(
                            PostPaymentScreenDetails(
                                R.drawable.ic_testbook_pass_orange,
                                toSpanned(
                                    resources.getString(R.string.testbook_pass_validity)
                                        .replace(DATE, BOLD_TAG + passValidity + PASS_SUFFIX + BOLD_TAG_CLOSE)
                                ),
                            ))
                    }

                    // This case ends with a PostPaymentStartLearning row instead of a
                    // PostPaymentScreenSubText row.
                    postPaymentScreens.add(
                        PostPaymentStartLearning(
                            courseName,
                            courseId,
                        )
                    )
                }
            }
        } else {
            // Pass purchase
            postPaymentScreens.add(PostPaymentAnnimation("Payment Successful"))
            // Pass purchases show the same expiry that is returned in the Pair, as the title row.
            val passExpiryDate = student.data.globalPassExpiry.expiry
            postPaymentScreens.add(PostPaymentPassTitle(passExpiryDate))

            // The counts come from AppPrefs and are turned into text for the placeholder swaps
            // below.
            val testCount = AppPrefs.getMockTestCount().toString()
            val courseCount = AppPrefs.getSelfPacedCount().toString()
            val examCount = AppPrefs.getTargetCount().toString()

            // For example, with a mock test count of 500, "{testCount} tests" becomes "500 tests".
            // No {b} swap happens here, so only HTML already in the resource is styled.
            val description = resources.getString(R.string.post_payment_pass_info)
                .replace(TEST_COUNT, testCount)
                .replace(COURSE_COUNT, courseCount)
                .replace(EXAM_COUNT, examCount)

            // Parsed like the course rows, so HTML in post_payment_pass_info is rendered.
            postPaymentScreens.add(
                PostPaymentScreenDetails(
                    R.drawable.ic_pass,
                    toSpanned(description),
                )
            )

            // Fixed download and doubts rows follow, with no placeholders to replace.
            postPaymentScreens.add(
                PostPaymentScreenDetails(
                    R.drawable.ic_video_blue,
                    toSpanned(resources.getString(R.string.select_download_text)),
                )
            )

            postPaymentScreens.add(
                PostPaymentScreenDetails(
                    R.drawable.ic_msg_blue,
                    toSpanned(resources.getString(R.string.select_doubts_text)),
                )
            )

            // The false flag sets this CTA apart from the course-purchase CTAs built with true.
            postPaymentScreens.add(
                PostPaymentScreenSubText(
                    resources.getString(R.string.start_learning_cta),
                    R.drawable.ic_arrow_blue_rounded,
                    courseId,
                    courseName,
                    false,
                )
            )
        }

        // Returns the rows together with the expiry read at the start of the method, for both
        // layouts.
        return Pair(postPaymentScreens, passExpiryDate)
    }

    // TnC processing - pure function

    private fun extractTermsAndConditions(tnc: ReferralTnc): List<Any> {
        // Keeps only rows whose type is exactly "Terms and Conditions", in their original order.
        // It returns an empty list when none match.
        return tnc.rows
            .filter { it.type == "Terms and Conditions" }
            .map { it.value }
    }

    // Field projections sent with the requests

    private fun buildStudentExpiryQuery(): String {
        // Each key mapped to 1 names a field to return, and nested objects select sub-fields.
        return "{\"globalPassExpiry\":{\"expiry\":1}}"
    }

    private fun buildReferralCardQuery(): String {
        // Includes discountPercent, which getRefferalCardAndBranchData reads to build the
        // deeplink.
        return "{\"card\":{\"_id\":1,\"title\":1,\"subTitle\":1,\"heading\":1,\"descriptionThread\":1,\"shareInfo\":{\"image\":1,\"text\":1},\"referralInfo\":{\"title\":1,\"postPurchase\":1},\"discountPercent\":1}}"
    }

    private fun buildCourseSelectionQuery(): String {
        // Gives getSelectCourseDataResponse only the purchase flag and basic product fields.
        return "{\"hasPurchased\":1,\"product\":{\"_id\":1,\"titles\":1,\"courseLogo\":1}}"
    }

    // Referral type and deeplink building

    fun getReferralType(isSelect: Boolean): String {
        // Gives the referral type string that is sent with both card requests.
        return if (isSelect) "selectInfo" else "tbPass"
    }

    private fun buildBranchParams(
        isSelect: Boolean,
        goalId: String,
        courseId: String,
        discountPercent: String?
    ): RNERequiredParams {
        // Refer code and name come from AppPrefs and go straight into the link path.
        val referCode = AppPrefs.getReferCode()
        val name = AppPrefs.getName()
        // Kotlin string templates print a null discountPercent as the text "null" in the path.
        val urlDefault = "exampleapp://app.example/refer-earn/pass/$discountPercent/$referCode/$name"
        // The select link orders its segments as goal, course, name, discount, code. The pass link
        // orders them as discount, code, name.
        val url =
            if (isSelect) "exampleapp://app.example/refer-earn/$goalId/$courseId/$name/$discountPercent/$referCode" else urlDefault

        // Only the link varies. The label and web link are fixed for both referral types.
        return RNERequiredParams(
            RNERequiredParamsData(
                "ReferralSelectExplore",
                url,
                "https://site.example/select/61b21a6a4763e8828c856fe0/slug"
            )
        )
    }

    // Repository functions

    // Loads the referral card, builds a branch deeplink from its discount and reloads the card with that link.
    suspend fun getRefferalCardAndBranchData(
        isSelect: Boolean, goalId: String, courseId: String
    ): ReferralCardResponse {
        // The calls must stay in this order, because the deeplink needs the discount from the
        // first card response.
        val referralType = getReferralType(isSelect)
        val referralCardResponse =
            getReferralCardData(goalId, "", referralType, "")
        val discountPercent = referralCardResponse.data?.card?.discountPercent
        val branchResponse =
            fetchBranchDeeplink(isSelect, goalId, courseId, discountPercent)
        // If the deeplink response has no url, an empty string is used, so the second request
        // matches the first.
        val branchDeeplink = branchResponse.rneParamsResponseData?.url ?: ""
        return getReferralCardData(goalId, "", referralType, branchDeeplink)
    }

    suspend fun getTbPassExpiryDate(
        courseId: String,
        courseName: String,
        isPaymentSuccessful: Boolean,
        liveDate: String,
        courseType: Int,
        passValidity: String,
        isSkillCourse: Boolean,
        isEnhancePreparation: Boolean
    ): Pair<List<Any>, String> = withContext(ioDispatcher) {
        // Fetches the pass expiry first, then builds the rows from it on the same dispatcher.
        val studentData =
            async { fetchStudentData() }.await()
        buildPostPaymentScreens(
            studentData,
            courseId,
            courseName,
            isPaymentSuccessful,
            liveDate,
            courseType,
            passValidity,
            isSkillCourse,
            isEnhancePreparation
        )
    }

    suspend fun getTermsAndCondition(): List<Any> = withContext(ioDispatcher) {
        val tnc =
            async { fetchTermsAndConditionsTnc() }.await()
        // Returns only the values of the terms rows, ready to be listed.
        extractTermsAndConditions(tnc)
    }

    suspend fun getReferralData(
        isSelect: Boolean,
        goalId: String,
        courseId: String,
        slug: String
    ): List<Any> {
        // The result always has exactly two rows: a title row, then the terms marker row.
        val referralScreenData = mutableListOf<Any>()
        // This runs the full card, deeplink and card sequence before either title row is built.
        val referralCardResponse = getRefferalCardAndBranchData(isSelect, goalId, courseId)

        // Pass referrals use the remote-config pass title. Select referrals also fetch course data
        // for their title row.
        if (!isSelect) {
            val title = firebaseRemoteConfig.postPaymentPassScreenTitle
            val toSpannedTitle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(title)
            }
            referralScreenData.add(PostPaymentReferralPassTitle(toSpannedTitle, referralCardResponse))
        } else {
            // This course request happens only for select referrals.
            val selectCourseDataResponse = getSelectCourseDataResponse(goalId, false)
            val title = firebaseRemoteConfig.postPaymentSelectScreenTitle
            val toSpannedTitle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(title)
            }
            referralScreenData.add(PostPaymentReferralSelectTitle(selectCourseDataResponse, toSpannedTitle, referralCardResponse))
        }

        // The marker row holds only a fixed label. The terms text itself comes from
        // getTermsAndCondition.
        referralScreenData.add(PostPaymentReferralTermsAndConditions("TermsAndConditions"))
        return referralScreenData
    }

    /**
     * These are the placeholder tokens found in string resources, their HTML replacements, and the
     * fixed endpoints used by the fetchers.
     */
    companion object {
        private const val BOLD = "{b}"
        private const val DATE = "{date}"
        private const val BOLD_CLOSE = "{/b}"
        private const val PASS_SUFFIX = " Study Pass"
        private const val BOLD_TAG = "<b>"
        private const val BOLD_TAG_CLOSE = "</b>"
        private const val TEST_COUNT = "{testCount}"
        private const val COURSE_COUNT = "{courseCount}"
        private const val EXAM_COUNT = "{examsCount}"
        private const val URL_QA = "https://functions.example/branchDeeplink"
        private const val URL_POST_PAYMENT =
            "https://functions.example/getSheetJSON?id=YOUR_SHEET_ID&gid=1063717217&cache=true"
    }

}
