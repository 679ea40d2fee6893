package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/**
 * A video lesson row of a course the student has not bought.
 */
public class UnpurchasedVideoLessonItemViewType extends UnpurchasedModuleItemViewType {
}
