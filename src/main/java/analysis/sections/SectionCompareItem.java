package analysis.sections;

/**
 * Used by ZensaVexAdapter.addItem as the section name row for each section.
 */
public class SectionCompareItem extends PracticeItem {
    public SectionCompareItem(ZensaVexAdapter.Section section, ZensaVexAdapter.ViewType viewType, int index) {
        super(section, viewType, index);
    }
}
