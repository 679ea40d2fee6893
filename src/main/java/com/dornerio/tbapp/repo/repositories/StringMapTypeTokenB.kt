/*
 * Keeps the nested HashMap generic type at runtime for Gson.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class StringMapTypeTokenB : TypeToken<HashMap<String, HashMap<String, String>>>()
