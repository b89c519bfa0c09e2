/*
 * Describes one node of a category tree that Gson fills from JSON and that Java serialization can
 * carry. Each node has an id, names, a level, a parent id and a list of child nodes of the same
 * type, so a whole subtree travels with its root. The three image fields are bound to explicit
 * snake_case keys, and the rest use their field names as keys. Two booleans hold list state that
 * is set through setters.
 */
package com.jalledor.android.core.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Java serialization also writes the image objects and the child list, so SampleImage must be
 * Serializable too, or writing a Taxon fails with NotSerializableException.
 */
public class Taxon implements Serializable {

    @SerializedName("banner_image")
    private SampleImage bannerImage;

    private Integer id;
    private String name;
    private String image;
    private Integer level;
    private String pretty_name;
    private Integer parent_id;
    private String permalink;
    private Integer taxonomy_id;
    /**
     * Child nodes. This stays null when the JSON has no taxons key, so code that walks the tree
     * must check it before iterating.
     */
    private ArrayList<Taxon> taxons;

    @SerializedName("sample_image")
    SampleImage sampleImage;

    @SerializedName("icon_image")
    private SampleImage iconImage;

    /**
     * A primitive boolean, so it reads false until setLastItem changes it.
     */
    private boolean isLastItem;
    private boolean selected = false;

    public Taxon() {

    }

    /**
     * Fills only id, name, level and image; the parent id, permalink, images and children stay
     * null.
     */
    public Taxon(Integer id, String name, Integer level, String image) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.image = image;
    }

    public SampleImage getIconImage() {
        return iconImage;
    }

    public SampleImage getBannerImage() {
        return bannerImage;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public String getPermalink() {
        return permalink;
    }

    public String getPretty_name() {
        return pretty_name;
    }

    public SampleImage getSampleImage() {
        return sampleImage;
    }

    public Integer getTaxonomy_id() {
        return taxonomy_id;
    }

    public ArrayList<Taxon> getTaxons() {
        return taxons;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setBannerImage(SampleImage bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public void setPretty_name(String pretty_name) {
        this.pretty_name = pretty_name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTaxonomy_id(Integer taxonomy_id) {
        this.taxonomy_id = taxonomy_id;
    }

    public void setTaxons(ArrayList<Taxon> taxons) {
        this.taxons = taxons;
    }

    @Override
    public String toString() {
        // Recurses through the subtree, because the list's toString calls each child's toString,
        // so the output grows with every descendant. The three image objects are left out.
        return "Taxon{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", pretty_name='" + pretty_name + '\'' +
                ", permalink='" + permalink + '\'' +
                ", parent_id=" + parent_id +
                ", taxonomy_id=" + taxonomy_id +
                ", taxons=" + taxons +
                ", image='" + image + '\'' +
                ", selected=" + selected +
                '}';
    }

}
