package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/**
 * A live class row of a course the student has not bought.
 */
public class UnpurchasedLiveClassItemViewType extends UnpurchasedModuleItemViewType {
}
