package com.dornerio.tbapp.models.passes

/**
 * A test pass on sale. It is TBValneTro (which holds its fields, its expiry and its parcel form)
 * under the name most of the code gives it.
 */
typealias TBPass = TBValneTro
