package com.dornerio.tbapp.models.calveDex

import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.viewType.SkillBookNow

/**
 * The programs card of the skill pages: the category chips (the first one is "all"), the programs
 * of the chosen category (or a loading or empty row), the "book now" card, and for the all-programs
 * view its labels, feed and cards.
 */
class ProgramCardContainer {
    var categories: ArrayList<CategoryItem>? = null
    var programs: List<Any>? = null
    var bookNow: SkillBookNow? = null
    var allProgramsLabelData: Any? = null
    var allProgramFeed: Any? = null
    var cardArray: Any? = null
}
