package databinding3;

import android.view.View;
import com.dornerio.tbapp.R;

/**
 * The views of the select page's included state layouts (loading, no network, server error), under
 * the names both select screens read them by: the include's root and its retry button.
 */
public final class SelectStateViews {

    private SelectStateViews() {
    }

    /** include_select_loading.xml. */
    public static final class Loading {
        public final View loadingContainer;
        public final View progressLayout;

        Loading(View root) {
            loadingContainer = root;
            progressLayout = root;
        }
    }

    /** include_select_network_error.xml. */
    public static final class NetworkError {
        public final View networkContainer;
        public final View noNetworkContainer;
        public final View retryBtn;
        public final View networkConnectionRetryBtn;

        NetworkError(View root) {
            networkContainer = root;
            noNetworkContainer = root;
            retryBtn = root.findViewById(R.id.retry_btn);
            networkConnectionRetryBtn = retryBtn;
        }
    }

    /** include_select_server_error.xml. */
    public static final class ServerError {
        public final View serverErrorContainer;
        public final View retryBtn;
        public final View serverErrorRetryBtn;

        ServerError(View root) {
            serverErrorContainer = root;
            retryBtn = root.findViewById(R.id.retry_btn);
            serverErrorRetryBtn = retryBtn;
        }
    }
}
