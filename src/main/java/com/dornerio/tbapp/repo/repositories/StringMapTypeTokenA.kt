/*
 * Captures the nested HashMap type at runtime for Gson deserialization.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class StringMapTypeTokenA : TypeToken<HashMap<String, HashMap<String, String>>>()
