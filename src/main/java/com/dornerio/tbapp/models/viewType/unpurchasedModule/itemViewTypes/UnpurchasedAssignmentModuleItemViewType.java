package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/**
 * A assignment row of a course the student has not bought.
 */
public class UnpurchasedAssignmentModuleItemViewType extends UnpurchasedModuleItemViewType {
}
