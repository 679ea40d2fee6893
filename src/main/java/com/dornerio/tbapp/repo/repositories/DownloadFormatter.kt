package com.dornerio.tbapp.repo.repositories

/** Formats the download states of the module cards. */
class DownloadFormatter
