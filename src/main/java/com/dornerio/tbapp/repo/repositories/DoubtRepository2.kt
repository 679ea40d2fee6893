package com.dornerio.tbapp.repo.repositories

import app.network.api.DoubtTagApi
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.dnd.DoubtChapterItem
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.network.BaseRepository

/**
 * The global doubt filter: the subjects of a type (with their chapters) the student picks from,
 * a search over them, and the selection. The selection applied is kept in the doubtSubject table,
 * so the filter remembers it.
 */
class DoubtRepository2 : BaseRepository() {

    private val doubtTagApi: DoubtTagApi = retrofit.create(DoubtTagApi::class.java)
    private val doubtSubjectDao = AppDatabase.getDatabase().doubtSubjectDao()

    private var filterType = ""
    private val subjects = arrayListOf<DoubtSubjectItem>()
    private val searchResults = arrayListOf<DoubtSubjectItem>()
    private val selected = arrayListOf<Any>()

    init {
        selected.addAll(doubtSubjectDao.getDoubtSubjects())
    }

    /** The subjects of the type, those applied before marked selected. */
    suspend fun getSubjects(filterType: String): ArrayList<DoubtSubjectItem> {
        this.filterType = filterType
        val loaded = doubtTagApi.getDoubtTagFilter(filterType, 0, PAGE_SIZE).data?.tags ?: arrayListOf()
        val selectedIds = getSelectedIds()
        loaded.forEach { it.isSelected = it.id in selectedIds }
        subjects.clear()
        subjects.addAll(loaded)
        return getSubjectsList()
    }

    fun getSubjectsList(): ArrayList<DoubtSubjectItem> = ArrayList(subjects)

    fun getFilterTypeList(): String = filterType

    /** The subjects matching the query; refresh starts over, otherwise the next page is added. */
    suspend fun search(query: String, refresh: Boolean): ArrayList<DoubtSubjectItem> {
        if (refresh) searchResults.clear()
        searchResults.addAll(doubtTagApi.searchDoubtTagFilter(query, searchResults.size, PAGE_SIZE).data?.tags ?: arrayListOf())
        return ArrayList(searchResults)
    }

    fun hasSearchResults(): Boolean = searchResults.isNotEmpty()

    fun toggleSubject(item: DoubtSubjectItem): ArrayList<DoubtSubjectItem> {
        subjectLike(item).let { it.isSelected = !it.isSelected }
        return getSubjectsList()
    }

    fun addSubject(item: DoubtSubjectItem): ArrayList<DoubtSubjectItem> {
        subjectLike(item).isSelected = true
        return getSubjectsList()
    }

    fun deselectSubject(item: DoubtSubjectItem) {
        subjectLike(item).isSelected = false
        selected.removeAll { it is DoubtSubjectItem && it.id == item.id }
    }

    fun addChapter(chapter: DoubtChapterItem, subject: DoubtSubjectItem): ArrayList<DoubtSubjectItem> {
        subjectLike(subject).children?.find { it.Id == chapter.Id }?.isSelected = true
        return getSubjectsList()
    }

    fun removeChapter(chapter: DoubtChapterItem, subject: DoubtSubjectItem): ArrayList<DoubtSubjectItem> {
        subjectLike(subject).children?.find { it.Id == chapter.Id }?.isSelected = false
        return getSubjectsList()
    }

    /**
     * Applies a selection: the one given, or (null) the subjects and chapters marked selected in the
     * list. The subjects applied are stored.
     */
    fun updateSelection(selectedFilters: ArrayList<Any>?) {
        selected.clear()
        if (selectedFilters != null) {
            selected.addAll(selectedFilters)
        } else {
            subjects.forEach { subject ->
                if (subject.isSelected) selected.add(subject)
                subject.children?.filter { it.isSelected }?.let { selected.addAll(it) }
            }
        }
        doubtSubjectDao.clearDoubtSubjects()
        selected.filterIsInstance<DoubtSubjectItem>().forEach { doubtSubjectDao.insertDoubtSubject(it) }
    }

    /** Copies of the subjects and chapters applied, so the caller's changes stay its own. */
    @Throws(CloneNotSupportedException::class)
    fun getSelectedSubjects(): ArrayList<Any> = ArrayList(selected.map {
        when (it) {
            is DoubtSubjectItem -> it.copy()
            is DoubtChapterItem -> it.clone()
            else -> it
        }
    })

    fun getSelectedIds(): List<String> = selected.mapNotNull {
        when (it) {
            is DoubtSubjectItem -> it.id
            is DoubtChapterItem -> it.Id
            else -> null
        }
    }

    /** The list's own item with the same id (or the item itself when the list lacks it). */
    private fun subjectLike(item: DoubtSubjectItem): DoubtSubjectItem =
        subjects.find { it.id == item.id } ?: item

    companion object {
        private const val PAGE_SIZE = 20
    }
}
