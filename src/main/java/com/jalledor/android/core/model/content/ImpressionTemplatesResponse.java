/*
 * Wraps the list of impression templates found under the results key; the list is null when that
 * key is absent.
 */
package com.jalledor.android.core.model.content;

import java.util.List;

public class ImpressionTemplatesResponse {

    private List<ImpressionTemplate> results;

    public List<ImpressionTemplate> getResults() {
        return results;
    }

    public void setResults(List<ImpressionTemplate> results) {
        this.results = results;
    }

}
