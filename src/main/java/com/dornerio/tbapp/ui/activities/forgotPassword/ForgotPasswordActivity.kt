package com.dornerio.tbapp.ui.activities.forgotPassword

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.R
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2

/**
 * Opened by LoginModule when the account is signed in on another device: shows the reason it was
 * given ("forgot_pass" as the title, "forgot_pass_info" as the text). The session has ended there
 * (BaseFragment set its token to "-1" and asked for re-login), and no file holds a password-change
 * call, so its one action is to sign in again, as LoginModule's other session-end channels do.
 */
class ForgotPasswordActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("forgot_pass")
        setContentView(R.layout.activity_forgot_password)
        findViewById<TextView>(R.id.title_tv).text = title
        findViewById<TextView>(R.id.info_tv).text = intent.getStringExtra("forgot_pass_info")
        findViewById<TextView>(R.id.login_btn).setOnClickListener {
            startActivity(
                Intent(this, LoginActivityV2::class.java).putExtra("relogin", true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            finish()
        }
    }
}
