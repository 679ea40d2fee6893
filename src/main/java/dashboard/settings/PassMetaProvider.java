/*
 * Reads pass data from AppPrefs: the pass count comes from the stored notice-days value, and the
 * pass meta is returned as stored.
 */
package dashboard.settings;

import android.content.Context;

import com.dornerio.tbapp.models.misc.Student;

import app.network2.StudentApi;
import app.prefs.AppPrefs;

public class PassMetaProvider {
    private final Context context;
    /**
     * Created in the constructor; none of the shown methods use it.
     */
    private final StudentApi loader;

    public PassMetaProvider(final Context context) {
        super();
        this.context = context;
        loader = new StudentApi();
    }

    public int getPassCount() {
        return AppPrefs.getNoticeDays();
    }

    public Student.TBPassMeta getPassMeta() {
        return AppPrefs.getTbPassMeta();
    }
}
