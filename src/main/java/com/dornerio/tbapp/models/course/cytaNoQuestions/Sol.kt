/*
 * Maps a JSON solution record with id, type, value and added/updated timestamps, and converts it
 * into a Questions.Solution model.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import com.dornerio.tbapp.models.misc.Questions
import com.google.gson.annotations.SerializedName

data class Sol(
        @SerializedName("addedon") var addedon: String,
        @SerializedName("id") var id: Int,
        @SerializedName("type") var type: String,
        @SerializedName("updatedon") var updatedon: String,
        @SerializedName("value") var value: String
) {
        /**
         * Only value is copied into a new Solution on each read; id, type, addedon and updatedon
         * are dropped.
         */
        val solutionModel: Questions.Solution
        get() {
                val solution = Questions.Solution()
                solution.value = value
                return solution
        }
}
