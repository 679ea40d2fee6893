package com.dornerio.tbapp.models.viewType;

import java.util.ArrayList;

/**
 * A list of module rows (ModuleItemViewType and the headers between them) as one result, with the
 * names of the search tabs the list splits into.
 */
public class ModuleListViewType {

    private ArrayList<Object> moduleList = new ArrayList<>();
    private ArrayList<String> searchTabs = new ArrayList<>();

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
