// Stand-in for the outside stories SDK's start settings (its library is not served here): the
// app's stories instance, the student's segments and user id, as PeltedorView is given them.
package com.appsamurai.peltedor

data class PeltedorInit(
    val instance: String,
    val segmentation: PeltedorSegmentation,
    val userId: String? = null
)

data class PeltedorSegmentation(val segments: Set<String>)
