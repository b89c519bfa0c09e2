/*
 * Plain holder for one adjustment: an auto-applied flag, a display amount, a note, a label and a
 * source type.
 */
package com.jalledor.android.core.model;

public class Adjustment {

    /**
     * Boxed Boolean, so it can be null when no value is present. No setter exists for this field
     * or for display_note, so building through setters alone leaves both null.
     */
    private Boolean auto_applied;

    private String display_amount;

    private String display_note;

    private String label;

    private String source_type;

    public Boolean getAuto_applied() {
        return auto_applied;
    }

    public String getDisplayAmount() {
        return display_amount;
    }

    public String getDisplay_note() {
        return display_note;
    }

    public String getLabel() {
        return label;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setDisplayAmount(String display_amount) {
        this.display_amount = display_amount;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }
}
