/*
 * Reports which category item was tapped and at which list position.
 */
package app.weldafen

import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem

interface CategoryClickListener {
    fun onCategoryClick(categoryItem: CategoryItem, position: Int)
}
