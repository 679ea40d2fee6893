package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * One page of the ASM test's pager: a section's instructions page (isInstructionFragment, with the
 * instruction text) or its questions page, and the time left when the page is reached.
 */
class ASMViewPagerFragmentDetails(
    var sectionNumber: Int,
    var isInstructionFragment: Boolean,
    var instruction: String = "",
    var sectionTime: Int = 0
)
