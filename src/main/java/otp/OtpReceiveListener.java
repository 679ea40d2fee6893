package otp;

/** Takes a one-time password that arrived by SMS and was read without the user typing it. */
public interface OtpReceiveListener {
    void submitOtp(String otp);
}
