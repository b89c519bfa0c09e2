/*
 * Describes one content tab: its title, image, endpoint, content kind and a map of extra
 * parameters. Gson maps JSON strings to the two enums through their annotations, so an
 * unrecognised string becomes null rather than a constant.
 */
package com.jalledor.android.core.model.content;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class ContentTab {

    private String endpoint;
    private String mobileImageUrl;
    /**
     * Keys are ParameterKey constants. Values are typed Object, so Gson delivers numbers as Double
     * and nested objects as maps unless it is configured otherwise.
     */
    private Map<ParameterKey, Object> parameters;
    private String title;
    private ContentType type;

    public String getEndpoint() {
        return endpoint;
    }

    public String getMobileImageUrl() {
        return mobileImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public ContentType getType() {
        return type;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setMobileImageUrl(String mobileImageUrl) {
        this.mobileImageUrl = mobileImageUrl;
    }

    public void setParameters(Map<ParameterKey, Object> parameters) {
        this.parameters = parameters;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(ContentType type) {
        this.type = type;
    }

    public enum ContentType {
        @SerializedName("products")
        PRODUCTS,
        @SerializedName("taxon_cards")
        TAXON_CARDS,
        @SerializedName("link")
        LINK,
        @SerializedName("doorbusters")
        DOORBUSTERS;
    }

    public enum ParameterKey {
        @SerializedName("taxonId")
        TAXON_ID,
        @SerializedName("sort")
        SORT,
        @SerializedName("id")
        ID;
    }

}
