package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/**
 * A lesson row of a course the student has not bought.
 */
public class UnpurchasedLessonItemViewType extends UnpurchasedModuleItemViewType {
}
