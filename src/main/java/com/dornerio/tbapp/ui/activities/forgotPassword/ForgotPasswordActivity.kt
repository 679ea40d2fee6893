package com.dornerio.tbapp.ui.activities.forgotPassword

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Opened by LoginModule when the account is signed in on another device: shows the reason it was
 * given ("forgot_pass" as the title, "forgot_pass_info" as the text).
 */
class ForgotPasswordActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("forgot_pass")
        setContentView(TextView(this).apply {
            text = intent.getStringExtra("forgot_pass_info")
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        })
    }
}
