/*
 * Holds one C, one S and one T plus five St values, under the keys c, s, t, st and st1 to st4.
 */
package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any of these keys may be absent.
 */
@Keep
data class GlobalConcept(
        @SerializedName("c")
        var c: C?,
        @SerializedName("s")
        var s: S?,
        @SerializedName("st")
        var st: St?,
        @SerializedName("st1")
        var st1: St?,
        @SerializedName("st2")
        var st2: St?,
        @SerializedName("st3")
        var st3: St?,
        @SerializedName("st4")
        var st4: St?,
        @SerializedName("t")
        var t: T?
)
