/*
 * Drives one dictionary lookup for a single word and routes the outcome to the view. The
 * constructor calls view.attach, whose dialog implementation calls notifyStop, which registers
 * this object on the default EventBus and either asks the connection to fetch the word or reports
 * a connection error. Replies arrive as DictionaryData or EventApiFailed events on the main
 * thread, and stop unregisters.
 */
package app.bookmark;

import com.dornerio.tbapp.ca_module.model.DictionaryData;
import com.dornerio.tbapp.ca_module.model.EventApiFailed;

import de.greenrobot.event.EventBus;

public class DictionaryPresenterImpl implements DictionaryPresenter {
    DictionaryView view;
    DictionaryConnection connection;
    DictionaryCallbacks callbacks;
    private String word;

    DictionaryPresenterImpl(
            DictionaryView view,
            DictionaryConnection connection,
            DictionaryCallbacks callbacks,
            String word
    ) {
        this.view = view;
        this.connection = connection;
        this.callbacks = callbacks;
        this.word = word;

        view.attach(this);
    }

    @Override
    public void notifyStop() {
        EventBus.getDefault().register(this);
        if(connection.isConnected()) {
            connection.fetchWord(word);
        } else {
            view.showError("connectionError");
        }
    }

    public void onEventMainThread(DictionaryData _data) {
        if(_data.isSuccess()) {
            // A successful reply with a null or empty dictionary list is treated the same as a
            // failed one: word not found.
            if ((_data.getData().getDictionary() != null) && (_data.getData().getDictionary().size() > 0)) {
                view.showDefinitions(_data.getData().getDictionary());
                String _subtitle = _data.getData().getTranslation().getText();
                // A subtitle of only ASCII letters, digits and spaces, such as "run", gives
                // showWordOnly; anything else, such as accented text, is appended to the title.
                if(_subtitle.matches("[A-Za-z0-9 ]+")) {
                    view.showWordOnly();
                } else {
                    view.appendSubtitle(_subtitle);
                }

            } else {
                view.showWordNotFound();
            }
        } else {
            view.showWordNotFound();
        }
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventApiFailed event) {
        view.showError(event.errMsg);
        if(event.type == 6){
            if(event.errMsg.equals("timeoutError"))
            {

            }
        }
    }
}
