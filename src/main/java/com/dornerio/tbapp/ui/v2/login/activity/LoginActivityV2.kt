package com.dornerio.tbapp.ui.v2.login.activity

import android.os.Bundle
import app.login.BaseLoginActivity

/**
 * The sign-in screen that LoginModule opens when the session ends ("relogin"): it runs
 * BaseLoginActivity's Google sign-in, starting with the account picker. LoginModule then routes the
 * signed-in student on, so this screen closes.
 */
class LoginActivityV2 : BaseLoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) launchAccountPicker()
    }

    override fun navigateNext() {
        finish()
    }
}
