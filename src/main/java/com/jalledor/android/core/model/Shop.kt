/*
 * Taxon subtype that adds spotlights; the secondary constructor copies the remaining values in
 * through Taxon's setters.
 */
package com.jalledor.android.core.model

data class Shop(val spotlights: List<SpotlightTaxon>) : Taxon(){
    constructor(id: Int, name: String, prettyName:String, permalink: String, parentId: String, taxonomyId: String, bannerImage: SampleImage, level: Int, spotlights: ArrayList<SpotlightTaxon>, taxons: ArrayList<Taxon>) : this(spotlights){
        setId(id)
        setName(name)
        setPretty_name(prettyName)
        setPermalink(permalink)
        // parentId and taxonomyId arrive as strings; toInt throws NumberFormatException on text
        // such as "abc".
        setParent_id(parentId.toInt())
        setTaxonomy_id(taxonomyId.toInt())
        setBannerImage(bannerImage)
        setLevel(level)
        setTaxons(taxons)
    }
}
