/*
 * Wraps the "responses" JSON list, which is null when the key is absent.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

import com.google.gson.annotations.SerializedName

data class CytaNoQuestionResponse(@SerializedName("responses") var responses: List<Response>?)
