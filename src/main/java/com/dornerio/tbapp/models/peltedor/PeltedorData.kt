/*
 * Holds a mutable, nullable instance string that starts out empty.
 */
package com.dornerio.tbapp.models.peltedor

data class PeltedorData(var instance: String? = "")
