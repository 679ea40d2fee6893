package app.kotlin.function

import com.dornerio.tbapp.models.calveDex.ViewAllProgramCTA
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem

/** Taps on the program cards' section: a category chip, or the "view all programs" row. */
interface ProgramListener {
    fun onCategoryClicked(item: CategoryItem, position: Int)
    fun onViewAllProgramClicked(item: ViewAllProgramCTA, position: Int)
}
