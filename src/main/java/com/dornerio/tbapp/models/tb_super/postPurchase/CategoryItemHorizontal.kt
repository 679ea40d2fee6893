package com.dornerio.tbapp.models.tb_super.postPurchase

/** A row of category chips (a goal's subjects), one of them chosen. */
data class CategoryItemHorizontal(val categories: List<CategoryItem>)
