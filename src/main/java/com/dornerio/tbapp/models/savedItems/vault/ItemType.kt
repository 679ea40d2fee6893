package com.dornerio.tbapp.models.savedItems.vault

/** The kinds of saved things the vault's grid opens, one screen each. */
enum class ItemType {
    SAVED_VIDEOS,
    DOWNLOADED_VIDEOS,
    SAVED_LESSONS,
    SAVED_QUESTIONS,
    SAVED_NOTES,
    TESTS,
    BLOG_ARTICLES,
    SAVED_NEWS,
    REPORTED_QUESTIONS
}
