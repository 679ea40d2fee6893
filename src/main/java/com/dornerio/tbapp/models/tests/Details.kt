/*
 * Models one test series as Gson reads it from the JSON keys named in @SerializedName: course,
 * exam, sections, FAQs, features, purchase info and three target lists. totalTestCount has no JSON
 * key and is filled by setCustomProperties as the sum of the free and paid counts. The six gett
 * methods turn the target, target group and super group lists into comma-joined id or title
 * strings. equals and hashCode compare a chosen set of fields that includes the two computed
 * counters, so their result can change once those counters are set.
 */
package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.testSeriesSections.models.Course
import com.dornerio.tbapp.models.testSeriesSections.models.Exam
import com.dornerio.tbapp.models.testSeriesSections.models.FaqDetail
import com.dornerio.tbapp.models.testSeriesSections.models.Feature
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Seo
import com.dornerio.tbapp.models.testSeriesSections.models.SuperGroup
import com.dornerio.tbapp.models.testSeriesSections.models.Target
import com.dornerio.tbapp.models.testSeriesSections.models.TargetGroup

@Keep
data class Details(
    @SerializedName("id")
    var id: String,
    @SerializedName("purchaseInfo")
    val purchaseInfo: List<PurchaseInfo>?,
    @SerializedName("slug")
    var slug: String,
    @SerializedName("colourHex")
    var colourHex: String,
    @SerializedName("course")
    val course: Course,
    @SerializedName("description")
    val description: String,
    @SerializedName("exam")
    val exam: Exam,
    @SerializedName("faqDetails")
    val faqDetails: List<FaqDetail>,
    @SerializedName("features")
    val features: List<Feature>,
    @SerializedName("freeTestCount")
    val freeTestCount: Int,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("paidTestCount")
    val paidTestCount: Int,
    @SerializedName("sections")
    val sections: List<Section>,
    @SerializedName("seo")
    val seo: Seo,
    @SerializedName("showSyllabus")
    val showSyllabus: Boolean,
    @SerializedName("isFree")
    val isFree: Boolean,
    @SerializedName("target")
    val target: List<Target>,
    @SerializedName("targetGroup")
    val targetGroup: List<TargetGroup>,
    @SerializedName("targetSuperGroup")
    val superGroup: List<SuperGroup>,
    @SerializedName("languages")
    val languages: ArrayList<String>?,
    var totalTestCount : Int = 0,
    var attemptedPercent : Int = 0,
    @SerializedName("showAnalysis")
    var showAnalysis : Boolean = false,
) {
    /**
     * Entry point for derived fields; today it only sets totalTestCount, so it must run after
     * freeTestCount and paidTestCount hold their final values.
     */
    fun setCustomProperties(){
        setTotalTestCount()
    }

    /**
     * Overwrites any earlier value, e.g. 3 free and 12 paid tests give 15. Because totalTestCount
     * takes part in equals and hashCode, running this on only one of two otherwise equal objects
     * makes them unequal.
     */
    fun setTotalTestCount(){
        totalTestCount = freeTestCount + paidTestCount
    }

    /**
     * Joins the ids in list order with a comma before every entry but the first, e.g. ids 7, 9 and
     * 12 give "7,9,12"; an empty list yields "". The five methods below repeat this pattern over
     * other lists and fields.
     */
    fun gettTargetIDString() : String{
        var targetIDs = ""
        if(target != null && target.isNotEmpty()) {
            val size = target.size
            for(i in 0 until size) {
                // The if expression is the right operand of +, so index 0 appends the bare id and
                // each later index appends "," followed by the id.
                targetIDs = targetIDs + if (i > 0) "," + target[i].id else target[i].id
            }
        }
        return targetIDs
    }

    /**
     * Same join over titles; a title that itself contains a comma can't be told apart from the
     * separator in the result.
     */
    fun gettTargetTitleString() : String{
        var targetTitles = ""
        if(target != null && target.isNotEmpty()) {
            val size = target.size
            for(i in 0 until size) {
                targetTitles = targetTitles + if (i > 0) "," + target[i].title else target[i].title
            }
        }
        return targetTitles
    }

    /**
     * Same join over targetGroup ids, e.g. two groups with ids 4 and 5 give "4,5".
     */
    fun gettTargetGroupIDString() : String{
        var targetGroupIDs = ""
        if(targetGroup != null && targetGroup.isNotEmpty()) {
            val size = targetGroup.size
            for(i in 0 until size) {
                targetGroupIDs = targetGroupIDs + if (i > 0) "," + targetGroup[i].id else targetGroup[i].id
            }
        }
        return targetGroupIDs
    }

    fun gettTargetGroupTitleString() : String{
        var targetGroupTitles = ""
        if(targetGroup != null && targetGroup.isNotEmpty()) {
            val size = targetGroup.size
            for(i in 0 until size) {
                targetGroupTitles = targetGroupTitles + if (i > 0) "," + targetGroup[i].title else targetGroup[i].title
            }
        }
        return targetGroupTitles
    }

    /**
     * The superGroup property is read from the JSON key targetSuperGroup, so this and the next
     * method join that list.
     */
    fun gettSuperGroupIDString() : String{
        var superGroupIDs = ""
        if(superGroup != null && superGroup.isNotEmpty()) {
            val size = superGroup.size
            for(i in 0 until size) {
                superGroupIDs = superGroupIDs + if (i > 0) "," + superGroup[i].id else superGroup[i].id
            }
        }
        return superGroupIDs
    }

    fun gettSuperGroupTitleString() : String{
        var superGroupTitles = ""
        if(superGroup != null && superGroup.isNotEmpty()) {
            val size = superGroup.size
            for(i in 0 until size) {
                superGroupTitles = superGroupTitles + if (i > 0) "," + superGroup[i].title else superGroup[i].title
            }
        }
        return superGroupTitles
    }

    // slug, languages and showAnalysis are left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class on the right, which never matches, so null returns false
        // here.
        if (javaClass != other?.javaClass) return false

        // Smart cast is safe because the class check above has already passed.
        other as Details

        if (id != other.id) return false
        if (purchaseInfo != other.purchaseInfo) return false
        if (colourHex != other.colourHex) return false
        if (course != other.course) return false
        if (description != other.description) return false
        if (exam != other.exam) return false
        if (faqDetails != other.faqDetails) return false
        if (features != other.features) return false
        if (freeTestCount != other.freeTestCount) return false
        if (icon != other.icon) return false
        if (name != other.name) return false
        if (paidTestCount != other.paidTestCount) return false
        if (sections != other.sections) return false
        if (seo != other.seo) return false
        if (showSyllabus != other.showSyllabus) return false
        if (isFree != other.isFree) return false
        // These two counters carry no @SerializedName yet count toward equality, so two series
        // parsed from the same JSON differ when only one has had setTotalTestCount run.
        if (totalTestCount != other.totalTestCount) return false
        if (attemptedPercent != other.attemptedPercent) return false
        if (target != other.target) return false
        if (targetGroup != other.targetGroup) return false
        if (superGroup != other.superGroup) return false

        return true
    }

    /**
     * Hashes the same fields equals compares, so equal objects always get equal hashes; each step
     * multiplies the running result by 31 before adding the next field's hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        // purchaseInfo is the only nullable field combined here; a null list contributes 0.
        result = 31 * result + (purchaseInfo?.hashCode() ?: 0)
        result = 31 * result + colourHex.hashCode()
        result = 31 * result + course.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + exam.hashCode()
        result = 31 * result + faqDetails.hashCode()
        result = 31 * result + features.hashCode()
        // Int fields are added directly as their own hash value.
        result = 31 * result + freeTestCount
        result = 31 * result + icon.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + paidTestCount
        result = 31 * result + sections.hashCode()
        result = 31 * result + seo.hashCode()
        result = 31 * result + showSyllabus.hashCode()
        result = 31 * result + isFree.hashCode()
        result = 31 * result + totalTestCount
        result = 31 * result + attemptedPercent
        result = 31 * result + target.hashCode()
        result = 31 * result + targetGroup.hashCode()
        result = 31 * result + superGroup.hashCode()
        return result
    }

    /**
     * Compile-time purchase type labels, inlined where used; their mixed casing matters for any
     * exact string comparison against them.
     */
    companion object {
        const val PURCHASE_TYPE_INDIVIDUAL = "Individual"
        const val PURCHASE_TYPE_GOAL = "goalSubs"
        const val PURCHASE_TYPE_TBPASS = "TBPass"
        const val PURCHASE_TYPE_GLOBAL_PASS = "globalPass"
        const val PURCHASE_TYPE_BOTH = "Both"
    }
}
