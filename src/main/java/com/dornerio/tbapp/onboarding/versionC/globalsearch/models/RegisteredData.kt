/*
 * Registered quizzes and tests, both Any?, so callers must cast whatever generic structure Gson
 * produced.
 */
package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegisteredData(
    @SerializedName("registeredQuizzes")
    val registeredQuizzes: Any?,
    @SerializedName("registeredTests")
    val registeredTests: Any?
)
