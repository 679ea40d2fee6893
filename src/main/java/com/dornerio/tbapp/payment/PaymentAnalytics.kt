/*
 * Turns checkout, purchase, test-view and goal models into analytics events and sends each one at
 * once through Analytics.trackEvent with the held context. Each method reads fields from its
 * input, and some also read the current or previous screen name from Analytics. No state is kept
 * between calls apart from the context. The purchase methods share the PurchaseData shape, filling
 * a paid type and a discount from cost fields. The Firebase variant instead fills a
 * PurchaseEventBuilder and marks the event for the FIREBASE provider.
 */
package com.dornerio.tbapp.payment

import android.content.Context
import android.text.TextUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.misc.TestSpecificExam
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.models.tbpass.GroupPass
import com.dornerio.tbapp.analytics.AnalyticsConfig
import app.analytics.events.PurchaseData
import app.analytics.events.PurchaseEventBuilder
import app.analytics.events.ScreenState
import events.AnalyticsCallbacks
import events.GoalEvent
import events.PassPurchaseEvent
import events.PurchaseEvent
import events.TestViewEvent
import app.prefs.AppPrefs

class PaymentAnalytics(private var context: Context) {

    /**
     * Joins exam names with commas and no spaces. For exams named A and B it returns "A,B"; for
     * null or empty input it returns an empty string.
     */
    fun joinExamNames(exams: Array<TestSpecificExam>?): String {
        var joinedExams = ""
        if(exams!=null && exams.isNotEmpty()) {
            for (i in exams.indices) {
                // The comma goes only before the second and later names, so the result never
                // starts with one.
                joinedExams = if(i>0) "$joinedExams,${exams[i].name}" else "$joinedExams${exams[i].name}"
            }
        }
        return joinedExams
    }

    fun trackPassCheckout(pass: Any) {
        if(AppPrefs.getTbPassMeta()!=null && AppPrefs.getTbPassMeta()!!.isUnderValidity()) {
            AppPrefs.isPassExpiringSoon()
        }
        when {
            pass is TBPass -> Analytics.trackEvent(PassPurchaseEvent(pass, false, 1, pass.cost,false), context)
            pass is ValneTro -> Analytics.trackEvent(PassPurchaseEvent(pass, false, 1,
                pass.getNewFullPrice(),false), context)
            pass is GroupPass -> Analytics.trackEvent(PassPurchaseEvent("Group Purchase - Pass",pass, false,
                1, pass.cost,false), context)
        }
    }

    fun trackTestView(test: Test) {
        val examMap = AnalyticsConfig.AnalyticsPlatform.examMap
        var testParentObject = ""
        var testParentObjectID: String? = ""
        if (!TextUtils.isEmpty(examMap[AppPrefs.getSelectedExam()])) {
            testParentObject = "Exam"
            testParentObjectID = examMap[AppPrefs.getSelectedExam()]
        }
        if (!TextUtils.isEmpty(joinExamNames(test.specificExams))) {
            testParentObjectID = joinExamNames(test.specificExams)
        }
        if (!TextUtils.isEmpty(test.id)) {
        }
        // The event carries the test's title, id, exams, start and end dates, and its live and
        // free flags.
        Analytics.trackEvent(
            TestViewEvent(
                test.title, test.id, test.specificExams,
                test.getStartDate(), test.getEndDate(),
                test.isLiveTest, test.isFree
            )
            , context
        )
    }

    /**
     * Builds a Firebase-only purchase event priced in INR. A CourseResponse or TBPass fills the
     * item id, name, price, type and origin; any other input sends an event with only the currency
     * set.
     */
    fun trackFirebasePurchase(pass: Any) {
        val builder = PurchaseEventBuilder().apply {
            setCurrency("INR")
        }

        if (pass is CourseResponse) {
            val courseResponse: CourseResponse = pass
            builder.setItemId(
                courseResponse.itemId
            )
            builder.setItemName(
                courseResponse.getData().getProduct().getTitles()
            )
            // When the current screen is "Pass Popup", the origin is the screen before it, so the
            // purchase is credited to the screen that opened the popup.
            val origin = if (Analytics.getCurrentScreenName() == "Pass Popup") Analytics.getPreviousScreenName() else Analytics.getCurrentScreenName()
            builder.setOrigin(
                origin
            )
            builder.setPrice(
                courseResponse.getData().getProduct().getCost().toInt()
            )
            builder.setItemType(
                "SelectCourse"
            )
        } else if (pass is TBPass) {
            val pass: TBPass = pass
            builder.setPrice(pass.cost)
            builder.setItemId(pass._id)
            builder.setItemName(pass.title)
            builder.setItemType("GlobalPass")
            val origin = if (Analytics.getCurrentScreenName() == "Pass Popup") Analytics.getPreviousScreenName() else Analytics.getCurrentScreenName()
            builder.setOrigin(
                origin
            )
        }
        val event = AnalyticsCallbacks(builder).apply {
            setProvider(Analytics.AnalyticsProvider.FIREBASE)
        }


        Analytics.trackEvent(
            event,context
        )
    }
    fun trackCoursePurchase(course: CourseResponse) {
        // The item type is "skillCourse" when the first servesFrom entry is "skill"; otherwise it
        // is the course's own itemType.
        val productType: String = if(course.getData().getProduct()?.getServesFrom()?.firstOrNull()=="skill") "skillCourse" else course.itemType;
        val emis = course.getData().getProduct().getEmis()
        val instalmentDetails = course.getInstalmentDetails()

        // A selected EMI option wins over instalments; with neither present the type stays
        // "FullPayment".
        var paidType = "FullPayment"
        if (emis != null && emis.any { it.isSelected }) {
            paidType = "EMI-Installment1"
        } else if (
            instalmentDetails?.duePayments?.isNotEmpty() == true
        ) {
            var value = ""
            // Collects the 1-based positions of unpaid instalments that are also due, joined with
            // no separator. For example, instalments [paid, unpaid due, unpaid due] give
            // "Installment-23".
            instalmentDetails.instalmentPayments.forEachIndexed { index, instalment ->
                if (instalment.status == "unpaid" &&
                    instalmentDetails.duePayments.contains(instalment.instalmentId)
                ) value = value.plus("${index + 1}")
            }
            paidType = "Installment-$value"
        }
        val properties = PurchaseData(
            courseId = course.itemId,
            itemName = course.getData().getProduct().getTitles(),
            itemType = productType,
            source = Analytics.getCurrentScreenName(),
            price = course.getData().getProduct().getCost(),
            couponCode = course.getCouponCode() ?: "",
            discountValue = (course.getData().getProduct().getOldCost() - course.getData()
                .getProduct()
                .getCost().toInt()).toLong(),
            paidType = paidType
        )

        Analytics.trackEvent(PurchaseEvent(properties),context)
    }

    fun trackTbPassPurchase(tbPass: TBPass) {
        // Always reported as a full payment. A missing coupon becomes an empty string and a
        // missing discount becomes 0.
        val properties = PurchaseData(
            courseId = tbPass._id,
            itemName = tbPass.title,
            itemType = tbPass.type,
            source = Analytics.getCurrentScreenName(),
            price = tbPass.cost,
            couponCode = tbPass.couponCode ?: "",
            discountValue = tbPass.discountValue ?: 0,
            paidType = "FullPayment"
        )

        Analytics.trackEvent(PurchaseEvent(properties),context)
    }


    fun trackTalsaLia(goalSubscription: GoalSubscription) {
        // Same PurchaseData shape for a goal subscription. The discount is oldCost minus cost, so
        // 2000 and 1500 give 500.
        val properties = PurchaseData(
            courseId = goalSubscription.id,
            itemName = goalSubscription.title,
            itemType = goalSubscription.type,
            source = Analytics.getCurrentScreenName(),
            price = goalSubscription.cost,
            couponCode = goalSubscription.coupon ?: "",
            discountValue = (goalSubscription.oldCost - goalSubscription.cost).toLong(),
            paidType = "FullPayment"
        )

        Analytics.trackEvent(PurchaseEvent(properties),context)
    }

    fun trackGoalSubscription(goalSubscription: GoalSubscription) {
        // ScreenState fields are filled with subscription data. Id and title go into the text
        // fields, old cost and cost into retryCount and maxRetries, the coupon flag and code into
        // enabled and buttonText, the discount into position, and the goal id and title into
        // iconUrl and footerText.
        val testSeries = ScreenState().apply {
            titleText = goalSubscription.id
            subtitleText = goalSubscription.title ?: ""
            retryCount = goalSubscription.oldCost
            maxRetries = goalSubscription.cost
            enabled = goalSubscription.couponApplied
            buttonText = goalSubscription.coupon ?: ""
            position = goalSubscription.oldCost - goalSubscription.cost
            iconUrl = goalSubscription.goalId
            footerText = goalSubscription.goalTitle ?: ""
        }

        val goal = GoalEvent(testSeries)

        Analytics.trackEvent(goal,context)
    }

}
