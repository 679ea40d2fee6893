/*
 * Interface for a presenter that also exposes group-pass details as observable LiveData.
 */
package dashboard.settings;

import androidx.lifecycle.MutableLiveData;

import com.dornerio.tbapp.base.BasePresenter;
import com.dornerio.tbapp.libs.utils.groupPasses.details.models.groupDetails.GroupPassesDetailsResponse;

interface GroupPassesDataSource extends BasePresenter {
    MutableLiveData<GroupPassesDetailsResponse> getGroupPassesDetails();
}
