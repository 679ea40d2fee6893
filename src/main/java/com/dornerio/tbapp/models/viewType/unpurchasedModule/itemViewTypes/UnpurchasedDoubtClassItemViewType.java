package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/**
 * A doubt class row of a course the student has not bought.
 */
public class UnpurchasedDoubtClassItemViewType extends UnpurchasedModuleItemViewType {
}
