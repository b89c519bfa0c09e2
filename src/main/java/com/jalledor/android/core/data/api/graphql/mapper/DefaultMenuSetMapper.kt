/*
 * Builds a DefaultMenuSet model from the merchandising menu query, walking from the set to its
 * menu groups, link groups and link items. The query exposes link groups in two places with
 * separate generated types: LinkGroup/LinkItem under each menu group, and LinkGroup1/LinkItem1
 * directly on the set. Two parallel helper pairs therefore map both into the same LinkGroups and
 * LinkItems models. Every null list along the way becomes an empty list.
 */
package com.jalledor.android.core.data.api.graphql.mapper

import com.jalledor.android.core.data.api.graphql.merchandising.DefaultMenuSetQuery
import com.jalledor.android.core.model.DefaultMenuSet
import com.jalledor.android.core.model.LinkGroups
import com.jalledor.android.core.model.LinkItems
import com.jalledor.android.core.model.MenuGroups

class DefaultMenuSetMapper {

    fun map(queryObject: DefaultMenuSetQuery.Data): DefaultMenuSet {
        // When defaultMenuSet() is null, the id and name are null and both group lists are empty,
        // so the call does not fail.
        return DefaultMenuSet(
            queryObject.defaultMenuSet()?.id(),
            queryObject.defaultMenuSet()?.name(),
            mapMenuGroups(queryObject.defaultMenuSet()?.menuGroups()),
            mapLinkGroups1(queryObject.defaultMenuSet()?.linkGroups())
        )
    }

    private fun mapMenuGroups(list: List<DefaultMenuSetQuery.MenuGroup>?): List<MenuGroups> {
        return list?.map {
           // Arguments are positional, so their order must match the MenuGroups constructor; ids
           // are converted with toInt() and remain null when absent.
           MenuGroups(it.url(),it.title(), it.position(), it.name(), it.mobileImageUrl(), mapLinkGroups(it.linkGroups()), it.layout(), it.id()?.toInt(), it.desktopImageUrl())
        }.orEmpty()
    }


    private fun mapLinkGroups(list: List<DefaultMenuSetQuery.LinkGroup>?): List<LinkGroups> {
       return list?.map {
            LinkGroups(it.url(),it.title(), it.position(), it.name(), mapLinkItems(it.linkItems()), it.layout(), it.id()?.toInt(), it.container())
        }.orEmpty()
    }

    private fun mapLinkItems(list: List<DefaultMenuSetQuery.LinkItem>?): List<LinkItems> {
        return list?.map {
            LinkItems(it.url(),   it.title(),
                it.subtitle(),      it.position(),
                it.name(),
                it.mobileImageUrl(),
                it.id()?.toInt(),
                it.desktopImageUrl())
        }.orEmpty()
    }

    private fun mapLinkGroups1(list: List<DefaultMenuSetQuery.LinkGroup1>?): List<LinkGroups> {
        return list?.map {
            LinkGroups(it.url(),it.title(), it.position(), it.name(), mapLinkItems1(it.linkItems()), it.layout(), it.id()?.toInt(), it.container())
        }.orEmpty()
    }

    private fun mapLinkItems1(list: List<DefaultMenuSetQuery.LinkItem1>?): List<LinkItems> {
        return list?.map {
            LinkItems(it.url(),   it.title(),
                it.subtitle(),      it.position(),
                it.name(),
                it.mobileImageUrl(),
                it.id()?.toInt(),
                it.desktopImageUrl())
        }.orEmpty()
    }

}
