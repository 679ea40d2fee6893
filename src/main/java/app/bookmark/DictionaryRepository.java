/*
 * Sends a word to a Retrofit-created DictionaryApi call that answers with LiveData, and observes
 * that LiveData under the supplied lifecycle owner. Results go out as bus events, so callers get
 * them by subscribing rather than from fetchWord's return. The Context is held only weakly and is
 * used only for the network availability check.
 */
package app.bookmark;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dornerio.tbapp.ca_module.model.DictionaryData;
import com.dornerio.tbapp.ca_module.model.EventApiFailed;
import com.dornerio.tbapp.network.Resource;
import com.dornerio.tbapp.network.ApiSuccess;
import com.dornerio.tbapp.network.NetworkUtils;

import java.lang.ref.WeakReference;

import retrofit2.Retrofit;

/**
 * Looks up words through DictionaryApi and passes results or a failure event to the default EventBus.
 */
public class DictionaryRepository implements DictionaryConnection {

    private DictionaryApi api;
    private WeakReference<Context> contextRef;
    private LifecycleOwner lifecycleOwner;

    public DictionaryRepository(Context context, Retrofit retrofit, LifecycleOwner lifecycleOwner) {
        this.contextRef = new WeakReference<>(context);
        this.lifecycleOwner = lifecycleOwner;
        this.api = retrofit.create(DictionaryApi.class);
    }

    @Override
    public void fetchWord(String word) {
        // The word is lower-cased before the request, and the language arguments are fixed as "en"
        // and "hi". Observation stops on its own once the lifecycle owner is destroyed.
        final LiveData<Resource<DictionaryData>> lifecycleForApi = api.translateWord(word.toLowerCase(), "en", "hi");
        lifecycleForApi.observe(lifecycleOwner, new Observer<Resource<DictionaryData>>() {
            @Override
            public void onChanged(Resource<DictionaryData> dictionaryDataAACardsApiResourceResult) {
                // Anything other than ApiSuccess, whatever its cause, is reported as the same
                // EventApiFailed carrying 6 and "timeoutError".
                if (dictionaryDataAACardsApiResourceResult instanceof ApiSuccess) {
                    DictionaryData dictionaryDataResultSuccess = ((ApiSuccess<DictionaryData>) dictionaryDataAACardsApiResourceResult).getData();

                    de.greenrobot.event.EventBus.getDefault().post(dictionaryDataResultSuccess);
                } else {
                    de.greenrobot.event.EventBus.getDefault().post(new EventApiFailed(6, "timeoutError"));
                }
            }
        });
    }

    @Override
    public boolean isConnected(){
        // contextRef.get() returns null once the Context has been garbage collected, and that null
        // is passed on to NetworkUtils unchanged.
        return NetworkUtils.isNetworkAvailable(contextRef.get());
    }
}
