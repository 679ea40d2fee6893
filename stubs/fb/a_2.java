// Stand-in for the CustomerGlu SDK's registration callback (com.customerglu.sdk, not served here),
// under its shrunk name: a() on success with the registration, b() on failure with the reason.
package fb;

import com.customerglu.sdk.Modal.RegisterModal;

public interface a_2 {
    void a(RegisterModal modal);

    void b(String message);
}
