package app.ui.util

import android.text.method.PasswordTransformationMethod

/** Shows a field's characters as dots while its text stays as typed (a card's CVV). */
class PasswordMaskTransformation : PasswordTransformationMethod()
