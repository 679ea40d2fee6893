/*
 * Holds one test's payload as Gson reads it from JSON, with each property bound to its JSON key
 * through @SerializedName. Nested model types hold the sections, targets, cut-offs and
 * instructions, so one parsed Data carries the whole test tree. The companion helpers are
 * stateless: each takes one of the target lists held here and joins the id or title of every
 * element into a comma-separated string.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.tests.instructions.Instruction

@Keep
data class Data(
    @SerializedName("asmInstructions")
    val aSMInstructions: List<ASMInstruction>?,
    @SerializedName("accessObject")
    val accessObject: AccessObject?,
    @SerializedName("analysisAfter")
    val analysisAfter: Int?,
    @SerializedName("categoriseBy")
    val categoriseBy: String?,
    @SerializedName("classInfo")
    val classInfo: ClassInfo?,
    @SerializedName("ContainMAMCQ")
    val containMAMCQ: Boolean?,
    @SerializedName("course")
    val course: String?,
    @SerializedName("courseid")
    val courseid: String?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("editorNote")
    val editorNote: String?,
    @SerializedName("examCutOffs")
    val examCutOffs: ExamCutOffs?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("isASM")
    val isASM: Boolean?,
    @SerializedName("isFree")
    val isFree: Boolean?,
    @SerializedName("isAnalysisGenerated")
    val isAnalysisGenerated: Boolean?,
    @SerializedName("isLive")
    val isLive: Boolean?,
    @SerializedName("isScholarship")
    val isScholarship: Boolean?,
    @SerializedName("isSectionalSubmit")
    val isSectionalSubmit: Boolean?,
    @SerializedName("lang")
    val lang: String?,
    @SerializedName("langFilteredSections")
    val langFilteredSections: List<LangFilteredSection>?,
    @SerializedName("sectionTimeSharedFlag")
    val sectionTimeSharedFlag: Boolean?,
    @SerializedName("sections")
    val sections: List<LangFilteredSection>?,
    @SerializedName("servesOn")
    val servesOn: String?,
    @SerializedName("showCalculator")
    val showCalculator: Boolean?,
    @SerializedName("showNormalCalculator")
    val showNormalCalculator: Boolean?,
    @SerializedName("specificExams")
    val specificExams: List<SpecificExam>?,
    @SerializedName("target")
    val target: List<Target>?,
    @SerializedName("targetGroup")
    val targetGroup: List<TargetGroup>?,
    @SerializedName("targetSuperGroup")
    val targetSuperGroup: List<TargetSuperGroup>?,
    @SerializedName("testInterface")
    val testInterface: String?,
    @SerializedName("tipsTricksPresent")
    val tipsTricksPresent: Boolean?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("languages")
    val languages: ArrayList<String>?,
    @SerializedName("instructions")
    val instructions: List<Instruction>?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("optionalQuesPresent")
    val hasSectionWithOptionalQuestions: Boolean?,
    @SerializedName("chooseOptionalSecInTest")
    val chooseOptionalSecInTest: Boolean = false
) {

    // The helpers take the list as a parameter and never read an instance, so they work on any
    // list of the matching type.
    companion object {
        /**
         * Joins the id of each TargetSuperGroup in list order.
         */
        fun getSuperGroupIDsString(list: List<TargetSuperGroup>?): String {
            var ret = ""
            // A null list and an empty list both skip the loop and return "".
            if (list != null && !list.isEmpty()) {
                for (i in list.indices) {
                    // A comma goes only before elements after the first, with no spaces and no
                    // trailing comma. For ids "a", "b", "c" the loop builds "a", then "a,b", then
                    // "a,b,c". A one-element list gives just its id.
                    ret += if (i > 0) "," + list[i].id else list[i].id
                }
            }
            return ret
        }

        /**
         * Joins the titles of the TargetSuperGroup list in the same way as the id helper above.
         */
        fun getSuperGroupTitlesString(list: List<TargetSuperGroup>?): String {
            var ret = ""
            if (list != null && !list.isEmpty()) {
                for (i in list.indices) {
                    ret += if (i > 0) "," + list[i].title else list[i].title
                }
            }
            return ret
        }

        /**
         * Joins the id of each TargetGroup in list order, returning "" for a null or empty list.
         */
        fun getTargetGroupIDssString(list: List<TargetGroup>?): String {
            var ret = ""
            if (list != null && !list.isEmpty()) {
                for (i in list.indices) {
                    ret += if (i > 0) "," + list[i].id else list[i].id
                }
            }
            return ret
        }

        /**
         * Joins the titles of the TargetGroup list with commas, in the same way as the id helper
         * above.
         */
        fun getTargetGroupTitlessString(list: List<TargetGroup>?): String {
            var ret = ""
            if (list != null && !list.isEmpty()) {
                for (i in list.indices) {
                    ret += if (i > 0) "," + list[i].title else list[i].title
                }
            }
            return ret
        }

        /**
         * Joins the id of each Target in list order, returning "" for a null or empty list.
         */
        fun getTargetIDsString(list: List<Target>?): String {
            var ret = ""
            if (list != null && !list.isEmpty()) {
                for (i in list.indices) {
                    ret += if (i > 0) "," + list[i].id else list[i].id
                }
            }
            return ret
        }

        /**
         * Joins the titles of the Target list with commas, in the same way as the id helper above.
         */
        fun getTargetTitlesString(list: List<Target>?): String {
            var ret = ""
            if (list != null && !list.isEmpty()) {
                for (i in list.indices) {
                    ret += if (i > 0) "," + list[i].title else list[i].title
                }
            }
            return ret
        }
    }
}
