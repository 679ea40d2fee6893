/*
 * Groups untyped items, section chip items and a chip position, which is the only field that can
 * be reassigned.
 */
package com.dornerio.tbapp.models.tests.analysis2.melvaVo

data class MelvaVoData(
    val listOfItems: List<Any>,
    val listOfSectionalChipItem : List<SectionChipItem>,
    var selectedChipPosition : Int,
)
