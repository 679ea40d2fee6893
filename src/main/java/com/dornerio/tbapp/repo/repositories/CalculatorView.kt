package com.dornerio.tbapp.repo.repositories

/**
 * The in-memory store BookmarksRepository keeps beside its database; it reads nothing from it.
 */
class CalculatorView
