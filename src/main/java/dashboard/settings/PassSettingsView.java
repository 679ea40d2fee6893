package dashboard.settings;

import com.dornerio.tbapp.base_question.BaseView;

/**
 * The contract the pass presenter uses to fill the pass settings screen.
 */
interface PassSettingsView extends BaseView<GroupPassesDataSource> {
    void setRenewButtonText(final int stringToSet);

    void setDaysLeftText(String string);

    void setExpiryDateText(String string);
}
