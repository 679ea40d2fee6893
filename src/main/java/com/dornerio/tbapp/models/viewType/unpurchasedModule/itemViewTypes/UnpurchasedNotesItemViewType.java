package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/**
 * A notes row of a course the student has not bought.
 */
public class UnpurchasedNotesItemViewType extends UnpurchasedModuleItemViewType {
}
