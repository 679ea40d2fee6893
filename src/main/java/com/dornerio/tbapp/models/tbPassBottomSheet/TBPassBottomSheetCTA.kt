package com.dornerio.tbapp.models.tbPassBottomSheet

/** The buy button row of a pass list; its label comes from the selected pass. */
class TBPassBottomSheetCTA
