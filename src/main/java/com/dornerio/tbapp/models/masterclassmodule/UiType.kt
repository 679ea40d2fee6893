package com.dornerio.tbapp.models.masterclassmodule

/**
 * The kind of view a StyleableViewModel row is shown as.
 */
enum class UiType {
    TEXT_VIEW,
    MATERIAL_BUTTON,
    CARD_VIEW,
    IMAGE_VIEW
}
