package com.dornerio.tbapp.models.course.cytaNoQuestions

import com.dornerio.tbapp.models.misc.Questions
import com.google.gson.annotations.SerializedName

/**
 * Maps a JSON start/end pair, both kept as strings, and converts it into a
 * Questions.NumericalRange model.
 */
data class Range(
        @SerializedName("end") var end: String,
        @SerializedName("start") var start: String
) {
        /**
         * Each read builds a new NumericalRange from the current values, so callers holding one do
         * not see later changes.
         */
        val numericalRangeModel: Questions.NumericalRange
              get() {
                      val range = Questions.NumericalRange()
                      range.start = start
                      range.end = end
                      return range
              }
}
