package dashboard.settings;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.dornerio.tbapp.libs.utils.groupPasses.details.models.groupDetails.GroupPassesDetailsResponse;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.resource_module.R;

import app.valtara.AppContextProvider;
import app.prefs.AppPrefs;

/**
 * Computes the text for the pass settings screen from the stored pass meta and pushes it to the
 * view, and holds the group-pass LiveData the fragment observes. The constructor registers itself
 * with the view, so building an instance is enough to wire the two together. start() reads the
 * meta, chooses the expiry text, the days-left text and the button string for one of three cases
 * (no pass, valid pass, lapsed pass), and then calls the view's three setters in that order.
 */
public class PassSettingsPresenter implements GroupPassesDataSource {

    private Context context;
    private final PassSettingsView view;
    private final PassMetaProvider metaProvider;
    private final ContextHolder contextHolder;
    /**
     * Returned as-is by getGroupPassesDetails; the fragment observes this instance.
     */
    public MutableLiveData<GroupPassesDetailsResponse> groupPassesLiveData = new MutableLiveData<>();
    MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public PassSettingsPresenter(final Context context, final PassSettingsView view,
                                 final PassMetaProvider metaProvider,
                                 final ContextHolder contextHolder) {
        super();
        this.context = context;
        this.view = view;
        this.metaProvider = metaProvider;
        this.contextHolder = contextHolder;
        // The view receives its presenter during construction, before start() is called.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        int passCount = metaProvider.getPassCount();
        Student.TBPassMeta tbPassMeta = metaProvider.getPassMeta();
        // Both texts stay "--" when there is no pass meta.
        String expiryText = "--";
        String daysLeftText = "--";
        int buttonText;

        if (tbPassMeta == null) {
            // With no pass on record, the button offers to buy one.
            buttonText = R.string.buy_tbpass_settings;
        } else {

            tbPassMeta.getExpiryDate();
            if (tbPassMeta.isUnderValidity()) {
                // The count is joined to a singular or plural suffix string: 5 days left gives "5"
                // plus the space_days string, and 0 gives "0" plus space_day.
                daysLeftText = tbPassMeta.getDaysLeft()+(tbPassMeta.getDaysLeft() > 1? context.getString(R.string.space_days): context.getString(R.string.space_day));
                // When exactly one day is left, the text switches to hours, for example "20" plus
                // the space_hours string.
                if(tbPassMeta.getDaysLeft()==1){
                    daysLeftText=tbPassMeta.getHoursLeft()+(tbPassMeta.getHoursLeft() > 1? context.getString(R.string.space_hours): context.getString(R.string.space_hour));
                }
                expiryText = tbPassMeta.getDetailedExpiryDateReadable();
                // A valid pass gets the renew text when AppPrefs flags it as expiring soon, and
                // the add-days text otherwise.
                buttonText = AppPrefs.isPassExpiringSoon() ? R.string.renew_tbpass_tbpass_settings
                        : R.string.add_days_tbpass_settings;
            } else {
                // A lapsed pass shows the zero-days string, a fixed expiry message and the renew
                // text.
                daysLeftText = context.getString(R.string.zero_days);
                expiryText = AppContextProvider.getAppContext().getApplicationContext().getResources().getString(R.string.expiry_text);
                buttonText = R.string.renew_tbpass_tbpass_settings;
            }
        }
        // All three setters run in every branch, so the view is refreshed in full on each start().
        view.setExpiryDateText(expiryText);
        view.setDaysLeftText(daysLeftText);
        view.setRenewButtonText(buttonText);
    }

    @Override
    public MutableLiveData<GroupPassesDetailsResponse> getGroupPassesDetails() {
        return groupPassesLiveData;
    }
}
