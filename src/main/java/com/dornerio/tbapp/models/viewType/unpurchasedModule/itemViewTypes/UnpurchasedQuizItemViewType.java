package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/**
 * A quiz row of a course the student has not bought.
 */
public class UnpurchasedQuizItemViewType extends UnpurchasedModuleItemViewType {
}
