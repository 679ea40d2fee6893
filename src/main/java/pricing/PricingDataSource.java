/*
 * Gives the pass-selection dialog its data: fetchPasses maps the pass repository's stream into a
 * list filtered by passType, and fetchReferrals hands the referral request and the caller's
 * callback to ReferralApi.
 */
package pricing;

import android.content.Context;
import android.text.TextUtils;

import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.passes.TBValneTro;
import com.dornerio.tbapp.repo.repositories.TbPassRepo;

import java.util.ArrayList;

import app.network2.ReferralApi;
import app.network2.ResponseCallback;
import io.reactivex.Single;

/**
 * The passes on sale (only those of passType, all of them when it is empty) and the student's
 * referrals, for the pass-selection dialog.
 */
public class PricingDataSource {

    private final Context context;
    private final String passType;

    public PricingDataSource(Context context, String passType) {
        this.context = context;
        this.passType = passType;
    }

    public Single<ArrayList<TBValneTro>> fetchPasses() {
        // A new repository is built from the context's resources on each call, and the filter runs
        // inside map on the upstream thread.
        return new TbPassRepo(context.getResources()).observeEventPasses().map(response -> {
            ArrayList<TBValneTro> passes = new ArrayList<>();
            // A missing data object or pass list gives an empty list, not an error.
            if (response.data != null && response.data.tbPasses != null) {
                for (TBValneTro pass : response.data.tbPasses) {
                    // A null or empty passType keeps every pass. Otherwise only passes whose type
                    // equals it are kept, so a pass with a null type is dropped.
                    if (TextUtils.isEmpty(passType) || passType.equals(pass.type))
                        passes.add(pass);
                }
            }
            return passes;
        });
    }

    public void fetchReferrals(ResponseCallback<EventGsonReferralsResponse> callback) {
        new ReferralApi().fetchReferrals(context, callback);
    }
}
