package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/**
 * A practice module row of a course the student has not bought.
 */
public class UnpurchasedPracticeModuleItemViewType extends UnpurchasedModuleItemViewType {
}
