package com.dornerio.tbapp.models.course.passCourse

import app.holders.Pair2

import java.util.ArrayList

class PassCourseFeatures {

    /**
     * Starts empty rather than null; as a read-only List, contents change only by reassigning.
     */
    var list: List<Pair2<String, String>> = ArrayList()
}
