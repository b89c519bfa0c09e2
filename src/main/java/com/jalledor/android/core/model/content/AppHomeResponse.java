/*
 * Holds the list of content tabs and the index of the tab to start on. The index is read from the
 * start_index key, and both fields can be replaced after construction.
 */
package com.jalledor.android.core.model.content;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AppHomeResponse {

    @SerializedName("start_index")
    private Integer startIndex;
    private List<ContentTab> tabs;

    public AppHomeResponse(List<ContentTab> tabs, Integer startIndex) {
        this.tabs = tabs;
        this.startIndex = startIndex;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public List<ContentTab> getTabs() {
        return tabs;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public void setTabs(List<ContentTab> tabs) {
        this.tabs = tabs;
    }

}
