package com.dornerio.tbapp.models.viewType;

import java.util.ArrayList;

/**
 * A list of module rows (ModuleItemViewType and the headers between them) as one result, with the
 * names of the search tabs the list splits into.
 */
public class ModuleListViewType {

    private ArrayList<Object> moduleList = new ArrayList<>();
    private ArrayList<String> searchTabs = new ArrayList<>();
    private MetaData metaData = new MetaData();

    /** What the list's screen shows about the list: its section's name. */
    public static class MetaData {
        private String name = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public ArrayList<Object> getModuleList() {
        return moduleList;
    }

    public void setModuleList(ArrayList<Object> moduleList) {
        this.moduleList = moduleList;
    }

    public ArrayList<String> getSearchTabs() {
        return searchTabs;
    }

    public void setSearchTabs(ArrayList<String> searchTabs) {
        this.searchTabs = searchTabs;
    }
}
