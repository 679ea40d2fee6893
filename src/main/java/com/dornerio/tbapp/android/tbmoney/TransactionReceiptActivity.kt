package com.dornerio.tbapp.android.tbmoney

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The receipt of one transaction; it shows the transaction's id.
 */
class TransactionReceiptActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("trans_id") })
    }

    companion object {
        fun start(context: Context, transId: String) {
            context.startActivity(Intent(context, TransactionReceiptActivity::class.java).putExtra("trans_id", transId))
        }
    }
}
