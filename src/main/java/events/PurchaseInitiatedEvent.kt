package events

import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle

/** A locked module of a course the student has not bought started the course's purchase. */
class PurchaseInitiatedEvent(
    moduleListBundle: ModuleListBundle,
    module: UnpurchasedCourseModuleListBundle
) : TrackedEvent("purchase_initiated") {
    val productId: String? = moduleListBundle.courseId
    val productName: String? = moduleListBundle.productName
    val cost: Int = moduleListBundle.cost
    val moduleId: String? = module.moduleId
    val moduleName: String? = module.moduleName
    val purchaseType: String? = module.purchaseType
}
