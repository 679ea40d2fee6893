package com.dornerio.tbapp.models.testbookSelect.uniqueFeature

import com.dornerio.tbapp.models.testbookSelect.TBSelectUniqueFeaturesModel

/** The unique-features row, under the name the list adapters use. */
typealias TBSelectUniqueFeaturesData = TBSelectUniqueFeaturesModel
