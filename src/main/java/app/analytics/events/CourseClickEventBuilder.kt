/*
 * Fills a course-click event's fields in two ways. Chained calls such as title(...) return the
 * builder itself, and plain set... functions return nothing. Many properties rename their
 * generated setter to assign... with @set:JvmName, which frees the JVM name set... for the
 * explicit functions below; without the rename, both would compile to the same signature and
 * clash.
 */
package app.analytics.events

/**
 * The attributes of a course-click event, set one by one by the card that was clicked; the event
 * sends these fields as they stand.
 */
class CourseClickEventBuilder {
    var title: String? = null
    var id: String? = null
    @set:JvmName("assignSource")
    var source: String? = null
    @set:JvmName("assignPosition")
    var position: Int = 0
    @set:JvmName("assignCost")
    var cost: Int = 0
    /**
     * oldCost keeps its default setter, because no explicit setOldCost function exists to clash
     * with it.
     */
    var oldCost: Int = 0
    @set:JvmName("assignScreen")
    var screen: String? = null
    @set:JvmName("assignItemName")
    var itemName: String? = null
    @set:JvmName("assignItemId")
    var itemId: String? = null
    @set:JvmName("assignItemType")
    var itemType: String? = null
    var module: String? = null
    // the test series suggestion click (TestSeriesAnalytics)
    var name: String? = null
    @set:JvmName("assignType")
    var type: String? = null
    /**
     * section has neither a chained call nor a set... function, so it is only written through the
     * property.
     */
    var section: String? = null
    @set:JvmName("assignCategory")
    var category: String? = null
    @set:JvmName("assignProductName")
    var productName: String? = null
    @set:JvmName("assignCourseId")
    var courseId: String? = null
    @set:JvmName("assignCourseName")
    var courseName: String? = null
    @set:JvmName("assignModuleId")
    var moduleId: String? = null
    @set:JvmName("assignModuleName")
    var moduleName: String? = null

    /**
     * apply runs the assignment and returns this, so calls chain:
     * CourseClickEventBuilder().title("A").id("1").position(2).
     */
    fun title(title: String?) = apply { this.title = title }

    fun id(id: String?) = apply { this.id = id }

    fun source(source: String?) = apply { this.source = source }

    fun position(position: Int) = apply { this.position = position }

    fun cost(cost: Int) = apply { this.cost = cost }

    fun oldCost(oldCost: Int) = apply { this.oldCost = oldCost }

    fun screen(screen: String?) = apply { this.screen = screen }

    /**
     * Returns Unit, so it cannot be part of a chain; the same holds for every set... function
     * here.
     */
    fun setItemName(itemName: String?) { this.itemName = itemName }

    fun setItemId(itemId: String?) { this.itemId = itemId }

    fun setItemType(itemType: String?) { this.itemType = itemType }

    /**
     * Writes the same property as source(...) above; the two differ only in what they return.
     */
    fun setSource(source: String?) { this.source = source }

    fun setPosition(position: Int) { this.position = position }

    fun setScreen(screen: String?) { this.screen = screen }

    fun module(module: String?) = apply { this.module = module }

    fun category(category: String?) = apply { this.category = category }

    fun setCategory(category: String?) { this.category = category }

    fun setProductName(productName: String?) { this.productName = productName }

    fun setCourseId(courseId: String?) { this.courseId = courseId }

    fun setCourseName(courseName: String?) { this.courseName = courseName }

    fun setModuleId(moduleId: String?) { this.moduleId = moduleId }

    fun setModuleName(moduleName: String?) { this.moduleName = moduleName }

    fun setType(type: String?) { this.type = type }

    /**
     * Writes the same property as cost(...), but returns nothing.
     */
    fun setCost(cost: Int) { this.cost = cost }
}
