/*
 * Models an exam reference of id and title, and joins a list of such titles into one
 * comma-separated string.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpecificExam(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?
) {

    companion object {
        /**
         * Returns an empty string for a null or empty list; otherwise titles are joined by commas
         * without spaces, so titles "A" and null give "A,null".
         */
        fun getExamString(specificExam: List<SpecificExam>?): String {
            var str = ""
            specificExam?.let {
                if (it.size > 0) {
                    it.indices.forEach { index ->
                        str = if (index > 0) {
                            "$str,${specificExam[index].title}"
                        } else {
                            "$str${specificExam[index].title}"
                        }
                    }
                }
            }
            return str
        }
    }

}
