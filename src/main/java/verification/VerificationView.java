/*
 * Lists the calls the presenter makes to draw the dialog: step screens, progress, messages, the
 * countdown and button states. Strings are passed as int resource ids, and startCountDown gets the
 * seconds value the presenter works out.
 */
package verification;

/** What the mobile verification presenter shows: the number step, the OTP step and their states. */
public interface VerificationView {
    void showFreePass();

    void hideFreePass();

    void showSentMessage(int sentRes);

    void setSubmitEnabled(boolean enabled);

    void cancelCountDown();

    void startCountDown(long time);

    void showWaitingTimer(String timeSpent);

    void showOtpEntry(String phone, int textId, int buttonTextId);

    void showNumberInput(int textId, int bottomTextId);

    void showNumberPrompt(String otp);

    void setProgressVisible(boolean visible);

    void showMessage(int textId);

    void showOtpError(String error);

    void showFetchError();

    void setViewVisibility(int viewId, int visibility);

    void setupInputListeners();

    void updateButtons(boolean resendActive, boolean callActive, boolean progressVisible, boolean keepOtp, boolean editActive);

    void closeDialog();
}
