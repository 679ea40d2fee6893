package com.dornerio.tbapp.models.events.vault

import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.models.savedItems.vault.VaultItem

/** The vault page's events: a grid tile or the search bar was tapped. */
class EventVaultItem {
    class OnClick(val data: VaultItem)
    class OnSearchBarClick(val search: LandingScreenSearch)
}
