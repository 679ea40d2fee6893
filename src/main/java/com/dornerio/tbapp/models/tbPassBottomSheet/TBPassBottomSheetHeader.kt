package com.dornerio.tbapp.models.tbPassBottomSheet

/** The title row of a pass list; its text (the test and course counts) comes from the saved counts. */
class TBPassBottomSheetHeader
