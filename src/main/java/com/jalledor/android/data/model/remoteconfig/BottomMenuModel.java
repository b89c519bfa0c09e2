/*
 * Mutable holder for one bottom-menu entry, with three strings that start empty and two flags that
 * start false.
 */
package com.jalledor.android.data.model.remoteconfig;

public final class BottomMenuModel {
    private boolean active;
    /**
     * The string fields start as empty rather than null, but the setters store whatever they
     * receive, including null.
     */
    private String iconUrl = "";
    private boolean inApp;
    private String title = "";
    private String url = "";

    public final boolean getActive() {
        return this.active;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final boolean getInApp() {
        return this.inApp;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Setters only assign the field, with no checks and no side effects.
     */
    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setInApp(boolean inApp) {
        this.inApp = inApp;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
