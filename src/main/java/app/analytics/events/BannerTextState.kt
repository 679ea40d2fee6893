/*
 * Holds the attributes of analytics events as mutable fields that callers set one by one: ten
 * numbered text slots, then named fields for category, action, label, goal, screen, section,
 * course and click text. It also holds the pitch rows' event category and action, and the select
 * program card and select-course values.
 */
package app.analytics.events

class BannerTextState { var text1: String=""; var text2: String=""; var text3: String=""; var text4: String=""; var text5: String=""; var text6: String=""; var text7: String=""; var text8: String=""; var text9: String=""; var text10: String=""
    var category: String = ""
    var action: String = ""
    var label: String = ""
    var entity: String = ""
    var eventName: String = ""
    var eventId: String = ""
    var eventLabel: String = ""
    var section: String = ""
    var subsection: String = ""
    var goalId: String = ""
    var goalTitle: String = ""
    var screenName: String = ""
    var actionName: String = ""
    var screen: String = ""
    // the pitch rows' event category and action
    var eventCategory: String = ""
    var eventAction: String = ""
    var sectionId: String = ""
    var courseId: String = ""
    var screenId: String = ""
    var moduleName: String = ""
    var clickText: String = ""
    // the select program card click (source, card title, card type)
    var source: String = ""
    /**
     * Only title is nullable and starts as null; every other field in this class starts as an
     * empty string.
     */
    var title: String? = null
    var type: String = ""

    // the select-course click's labels, set one by one (setX form)
    @set:JvmName("assignGlobalCategory") var globalCategory: String = ""
    @set:JvmName("assignGlobalLabel") var globalLabel: String = ""
    @set:JvmName("assignCourseName") var courseName: String = ""
    @set:JvmName("assignInternalCategory") var internalCategory: String = ""
    @set:JvmName("assignInternalLabel") var internalLabel: String = ""

    /**
     * Without the JvmName renames above, each property's generated setter would have the same JVM
     * signature as the function written here, and the class would not compile.
     */
    fun setGlobalCategory(value: String) { globalCategory = value }
    fun setGlobalLabel(value: String) { globalLabel = value }
    fun setCourseName(value: String) { courseName = value }
    fun setInternalCategory(value: String) { internalCategory = value }
    fun setInternalLabel(value: String) { internalLabel = value }
}
