package com.dornerio.tbapp.repo.repositories

/** The checkout, pass and test-series screens' name for the course product repository. */
typealias ProductsRepo = BrireRixService
