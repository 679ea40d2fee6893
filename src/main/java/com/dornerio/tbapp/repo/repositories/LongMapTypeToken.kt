/*
 * Gson type token that keeps the Map<String, Long> generic type at runtime.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.gson.reflect.TypeToken

class LongMapTypeToken : TypeToken<Map<String, Long>>()
