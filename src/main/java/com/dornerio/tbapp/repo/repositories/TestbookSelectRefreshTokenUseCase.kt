package com.dornerio.tbapp.repo.repositories

/** Renews the session token of the select pages. */
class TestbookSelectRefreshTokenUseCase
