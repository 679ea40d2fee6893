/*
 * Holds string pairs; starts empty and is replaced by assigning a new list.
 */
package com.dornerio.tbapp.models.course.passCourse

import java.util.ArrayList

class PassCourseFeatures {

    var list: List<Pair<String, String>> = ArrayList()
}
