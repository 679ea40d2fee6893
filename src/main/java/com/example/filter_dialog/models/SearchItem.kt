package com.example.filter_dialog.models

/** A row of the filter screen's search results. */
class SearchItem
