package com.dornerio.tbapp.repo.repositories

/** The rows the select page shows now, kept for the screens that read them again. */
class TbSelectListRepo {

    var list: List<Any> = emptyList()
        private set

    fun updateList(list: List<Any>?) {
        this.list = list.orEmpty()
    }
}
