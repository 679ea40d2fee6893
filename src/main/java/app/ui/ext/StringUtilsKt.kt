/*
 * String checks and capitalization helpers for user input.
 */
package app.ui.ext

import android.util.Patterns
import java.util.Locale

/**
 * Only strings longer than one character are changed.
 */
fun String.capitalizeFirst() = if (length > 1) {
    this.substring(0, 1).uppercase(Locale.getDefault()) + this.substring(1)
} else {
    this
}

/**
 * Splits on single spaces, so repeated spaces are kept as empty words.
 */
fun String.capitalizeWords() = split(" ").joinToString(" ") {
    it.replaceFirstChar(Char::titlecase)
}

/**
 * Strings containing a fixed domain marker pass without the pattern check.
 */
fun String.isValidEmail(): Boolean = if (this.contains("@accounts.example")) true else Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isEmailOrPhone(): Boolean = isValidEmail() || isPhoneNumber()

fun String.isPhoneNumber(): Boolean {
    val phone = "[0-9]+".toRegex()
    // Exactly ten ASCII digits, for example "0123456789".
    return phone.matches(this) && this.length == 10
}

fun String.hasMinLength(): Boolean = (this.length >= 5)
