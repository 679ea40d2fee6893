package com.dornerio.tbapp.repo.repositories

/** The doubt repository under the name its fetch steps use. */
typealias DoubtsRepo = DoubtRepository
