/*
 * Plain holder for one search hit: numeric id, name, cover and type.
 */
package com.welbera.dataprovider.models

data class SearchResult(val id: Int, val name: String, val cover: String, val type: String)
