/*
 * Maps a JSON prompt/value pair and converts it into a Questions.Options model.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import com.dornerio.tbapp.models.misc.Questions
import com.google.gson.annotations.SerializedName

data class Option(
        @SerializedName("prompt") var prompt: String,
        @SerializedName("value") var value: String
) {
        /**
         * Each read builds a fresh Questions.Options from the current fields, so later edits here
         * don't reach copies already taken.
         */
        val optionModel: Questions.Options
              get() {
                      val options = Questions.Options()
                      options.prompt = prompt
                      options.value = value

                      return options
              }
}
