package com.dornerio.tbapp.models.events.vault

import com.dornerio.tbapp.models.savedItems.DeleteItemData

/** EventBus events of the saved-items screens. */
class EventSavedSavedItem {
    /** A row's remove button was pressed. */
    class OnDeleteClick(val data: DeleteItemData)

    /** A saved-items screen was left; the vault page refreshes the given kind. */
    class OnBackPageRefresh(val type: String)
}
