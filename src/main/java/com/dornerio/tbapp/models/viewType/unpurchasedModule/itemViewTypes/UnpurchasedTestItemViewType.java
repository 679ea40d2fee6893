package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/**
 * A test row of a course the student has not bought.
 */
public class UnpurchasedTestItemViewType extends UnpurchasedModuleItemViewType {
}
