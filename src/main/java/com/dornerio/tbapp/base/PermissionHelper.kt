package com.dornerio.tbapp.base

import android.content.Context
import app.prefs.AppPrefs
import java.util.Locale

/**
 * Applies the user's chosen page language to a context. The application wraps its base context
 * with it before onCreate, when AppPrefs is not yet open, so the language is read from the
 * preferences file of the context it is given.
 */
class PermissionHelper(base: Context) {
    private val prefs = base.getSharedPreferences(AppPrefs.PREFS_NAME, Context.MODE_PRIVATE)

    fun wrap(context: Context): Context {
        val locale = Locale(prefs.getString("pageLanguage", null) ?: "en")
        Locale.setDefault(locale)
        val configuration = android.content.res.Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
