package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.testSeriesSections.models.Target
import com.google.gson.annotations.SerializedName

/**
 * A goal's page content, under the keys the goal query projects ("properties" of the goal).
 */
@Keep
data class GoalProperties(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("descriptionTitle")
    val descriptionTitle: String? = null,
    @SerializedName("heading")
    val heading: String? = null,
    @SerializedName("primaryTitle")
    val primaryTitle: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("pitchTitle")
    val pitchTitle: String? = null,
    @SerializedName("pitches")
    val pitches: List<GoalPitch>? = null,
    @SerializedName("sectionPitch")
    val sectionPitch: List<GoalPitch>? = null,
    @SerializedName("pitch")
    val pitchNumbers: List<ProductPitchesNumber>? = null,
    @SerializedName("pitchCarousel")
    val quadeRia: List<QuadeRia>? = null,
    @SerializedName("faqs")
    val faqs: List<FaqItem>? = null,
    @SerializedName("currPdf")
    val currPdf: CurrPdf? = null,
    @SerializedName("studyPlan")
    val studyPlan: GoalStudyPlan? = null,
    @SerializedName("goalStory")
    val goalStory: GoalStory? = null,
    @SerializedName("target")
    val target: List<Target>? = null,
    @SerializedName("showExams")
    val showExams: Boolean? = null,
    @SerializedName("showPassPitch")
    val showPassPitch: Boolean? = null,
    @SerializedName("allowedPaymentPartners")
    val allowedPaymentPartners: List<PaymentPartnerInfo>? = null,
    @SerializedName("customerGluCampaign")
    val customerGluCampaign: CustomerGluCampaign? = null
)

/** One feature a goal pitches ("12 Mock Tests"): its type, count, headings, icon and images. */
@Keep
data class GoalPitch(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("count")
    val count: String? = null,
    @SerializedName("heading")
    val heading: String = "",
    @SerializedName("subHeading")
    val subHeading: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("images")
    val images: List<PitchImage>? = null
)

/** A pitch image for one theme ("dark" or "light"). */
@Keep
data class PitchImage(
    @SerializedName("theme")
    val theme: String? = null,
    @SerializedName("url")
    val url: String = ""
)

/** The goal's study plan; its meta carries the planner's title and description. */
@Keep
data class GoalStudyPlan(
    @SerializedName("meta")
    val meta: StudyPlanMeta? = null
)

@Keep
data class StudyPlanMeta(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null
)

/** The goal's story; prePurchaseResource is shown before purchase. */
@Keep
data class GoalStory(
    @SerializedName("prePurchaseResource")
    val prePurchaseResource: String? = null
)
