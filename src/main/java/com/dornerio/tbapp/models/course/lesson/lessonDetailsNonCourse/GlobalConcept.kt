package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * st through st4 share the type St; all eight fields are nullable and mutable.
 */
@Keep
data class GlobalConcept(
        @`ak$f`("c")
        var c: C?,
        @`ak$f`("s")
        var s: S?,
        @`ak$f`("st")
        var st: St?,
        @`ak$f`("st1")
        var st1: St?,
        @`ak$f`("st2")
        var st2: St?,
        @`ak$f`("st3")
        var st3: St?,
        @`ak$f`("st4")
        var st4: St?,
        @`ak$f`("t")
        var t: T?
)
