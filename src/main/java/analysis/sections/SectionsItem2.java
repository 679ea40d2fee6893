/*
 * Row model for the sectional comparison, holding a list of practice sections and a stat, both set
 * together by setData.
 */
package analysis.sections;

import com.dornerio.tbapp.models.misc.PracticeSection;
import com.dornerio.tbapp.models.misc.PracticeStat;

import java.util.ArrayList;

public class SectionsItem2 extends PracticeItem {

    public ArrayList<PracticeSection> sections;
    public PracticeStat stat;

    public SectionsItem2(ZensaVexAdapter.Section section, ZensaVexAdapter.ViewType viewType, int index) {
        super(section, viewType, index);
    }

    /**
     * Sums qcount over all sections, giving 0 for an empty list; setData must come first, since
     * sections is null until then.
     */
    public int getTotalQuestions() {
        int total = 0;

        for(PracticeSection section: sections) {
            total += section.qcount;
        }

        return total;
    }

    public void setData(ArrayList<PracticeSection> sections, PracticeStat stat) {
        this.sections = sections;
        this.stat = stat;
    }
}
