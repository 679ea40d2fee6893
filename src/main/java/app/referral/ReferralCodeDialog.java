/*
 * Collects a referral code in a dialog and redeems it through ReferralApi, passing the outcome to
 * the callback its creator supplies. onCreate inflates the layout and wires the redeem button,
 * onStart focuses the code field and forces the keyboard open, and onStop hides the keyboard
 * again.
 */
package app.referral;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.util.ToastUtils;
import app.network2.ReferralApi;
import app.network2.ResponseCallback;

import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.resource_module.R;

public class ReferralCodeDialog extends Dialog {
    EditText codeInput;
    TextView redeemButton;
    Context context;
    private ResponseCallback<EventSuccessSimpleGson> callback;
    private ReferralApi redeemHelper;

    public ReferralCodeDialog(Context c, ResponseCallback<EventSuccessSimpleGson> callback) {
        super(c);
        // Transparent window background, so the window draws nothing of its own behind the
        // inflated layout.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.context = c;
        this.callback = callback;
        this.redeemHelper = new ReferralApi();
    }

    /**
     * Empty input is rejected with an error toast and no request; any non-empty text, even
     * whitespace, is sent unchanged.
     */
    private void onRedeemClicked(View v) {
        if (codeInput != null && codeInput.getText() != null && codeInput.getText().toString().length() > 0)
            redeemCode(codeInput.getText().toString(), redeemButton,callback );
        else
            ToastUtils.showErrorToast(context, context.getResources().getString(R.string.error_incorrect_referral_code));
    }

    /**
     * The redeem button goes along with the context and callback; the result reaches the callback,
     * not this dialog.
     */
    public void redeemCode(String referralCode, TextView redeemButton, ResponseCallback<EventSuccessSimpleGson> callback) {
        this.redeemHelper.redeemReferralCode(referralCode, context, redeemButton, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.dornerio.tbapp.R.layout.dialog_ask_referral);

        codeInput = findViewById(com.dornerio.tbapp.R.id.redeem_promotion_code);
        redeemButton = findViewById(com.dornerio.tbapp.R.id.referral_redeem_button);
        redeemButton.setOnClickListener(v -> onRedeemClicked(v));

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The keyboard is forced open only if focus actually landed on a view after the request.
        codeInput.requestFocus();
        if (this.getCurrentFocus() != null) {
            final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard that onStart forced open so it does not stay up after the dialog
        // closes.
        ToastUtils.hideKeyboard(codeInput, getContext());
    }
}
