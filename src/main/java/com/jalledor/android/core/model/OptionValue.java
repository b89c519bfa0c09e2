package com.jalledor.android.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One option of a variant, such as a size or a colour. Serializable because Product and Variant
 * parcel their option lists with writeList.
 */
public class OptionValue implements Serializable {
    private String name;
    private String presentation;
    private String option_type_presentation;
    @SerializedName("option_type")
    private OptionType optionType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPresentation() {
        return presentation;
    }

    public void setPresentation(String presentation) {
        this.presentation = presentation;
    }

    public String getOption_type_presentation() {
        return option_type_presentation;
    }

    public void setOption_type_presentation(String option_type_presentation) {
        this.option_type_presentation = option_type_presentation;
    }

    public OptionType getOptionType() {
        return optionType;
    }

    public void setOptionType(OptionType optionType) {
        this.optionType = optionType;
    }
}
