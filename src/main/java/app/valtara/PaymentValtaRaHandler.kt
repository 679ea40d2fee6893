/*
 * Dispatches payment-flow messages to screens and to a pass bottom sheet: invoke launches one
 * coroutine on the given scope that handles each message from
 * PaymentModule.getPaymentChannelFlow() in turn. Each message pairs a sender with a value. When
 * the sender is a Context, the value's type selects an activity to start, a bottom sheet to show
 * or dismiss, or a deeplink to open. The bottom sheet is kept in the shared
 * LoginModuleLauncher.listener between messages, so a dismiss message acts on whatever sheet the
 * most recent show message created.
 */
package app.valtara

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.tbmoney.TransactionReceiptActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.TransactionRecieptBundle
import com.dornerio.tbapp.models.bundles.PassesActivityBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetDismissBundle
import com.dornerio.tbapp.models.params.SelvoLiaActivityParams
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.params.SuperPurchasedActivityParams
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.tb_super.postPurchase.SuperPurchasedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pass.bottomsheet.TbPassBottomSheet
import java.lang.ref.WeakReference

internal object PaymentValtaRaHandler {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            for (message in PaymentModule.getPaymentChannelFlow()) {
                val context = message.first
                val value = message.second
                // Messages whose first element is not a Context are skipped entirely, whatever
                // their value.
                if (context is Context) {
                    when (value) {
                        is TransactionRecieptBundle -> {
                            TransactionReceiptActivity.start(context, value.transId)
                        }
                        is SelvoLiaBundle -> {
                            SelvoLiaActivity.start(context, value)
                            // The transition override comes right after the activity is started,
                            // since it applies to the start just made, and only when the sender is
                            // a BasePaymentActivity.
                            when (context) {
                                is BasePaymentActivity -> {
                                    context.overridePendingTransition(
                                        R.anim.slide_in_right,
                                        R.anim.slide_out_left
                                    )
                                }
                            }
                        }
                        is TBPassBottomSheetBundle -> {
                            // The incoming value is packed into a Bundle under the sheet's own key
                            // and handed to newInstance.
                            val bundle = Bundle()
                            bundle.putParcelable(
                                TbPassBottomSheet.bundleKeyValue,
                                value
                            )
                            // The listener is replaced on every such message, before the host
                            // checks below, so it holds the new sheet even when that sheet is
                            // never shown.
                            LoginModuleLauncher.listener =
                                TbPassBottomSheet.newInstance(bundle)
                            val tagName =
                                TbPassBottomSheet.tagNameValue
                            if (LoginModuleLauncher.listener != null) {
                                try {
                                    WeakReference(context).get()?.apply {
                                        if (this is BasePaymentActivity) {
                                            // The sheet is shown only from a BasePaymentActivity
                                            // that is not finishing and whose state is not yet
                                            // saved, because fragment transactions committed after
                                            // state saving throw an IllegalStateException.
                                            if (!isFinishing && supportFragmentManager != null
                                                && !supportFragmentManager.isStateSaved
                                            ) {
                                                LoginModuleLauncher.listener!!.show(
                                                    supportFragmentManager,
                                                    tagName
                                                )
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Any exception during show is logged and reported to
                                    // Crashlytics, so the loop keeps running for later messages.
                                    Log.e(
                                        "app was crashing - ",
                                        "But Prevented"
                                    )
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            }
                        }
                        is TBPassBottomSheetDismissBundle -> {
                            // Dismiss acts only when a sheet was created earlier; the listener is
                            // not cleared afterwards, so it still points at the dismissed sheet.
                            if (LoginModuleLauncher.listener != null) {
                                try {
                                    LoginModuleLauncher.listener!!.dismiss()
                                } catch (e: Exception) {
                                    Log.e(
                                        "app was crashing - ",
                                        "But Prevented"
                                    )
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            }
                        }
                        is PassesActivityBundle -> {
                            PassesActivity.launch(
                                context,
                            )
                        }
                        is SelvoLiaActivityParams -> {
                            // Params are converted to the same bundle the SelvoLiaBundle
                            // branch uses. No transition override is applied here.
                            val bundle = SelvoLiaBundle(value.productId, value.productTitle)
                            SelvoLiaActivity.start(context, bundle)
                        }
                        is SuperPurchasedActivityParams -> {
                            SuperPurchasedActivity.launch(
                                context,
                                value.goalId,
                                value.goalTitle
                            )
                        }
                        is NorveRaDeeplinkParams -> {
                            // Here the intent is built outside the try, so the catch covers only
                            // starting it, and a missing handler activity is swallowed without a
                            // Crashlytics report, unlike the masterclass handler.
                            val intent: Intent = LoginModuleLauncher.buildViewIntent(value.deeplink, context)
                            try {
                                context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                //Can be ignored
                            }
                        }
                    }
                }
            }
        }
    }
}
