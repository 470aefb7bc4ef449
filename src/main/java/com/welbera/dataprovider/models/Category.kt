/*
 * Category is an open record that Gson fills, with a default for every field. It implements Menu
 * by exposing categoryId as id and categoryName as title.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

open class Category(
    @SerializedName("id")
    var categoryId: Int = 0,
    @SerializedName("category_name")
    var categoryName: String = "",
    @SerializedName("parent_id")
    var parentId: Int = 0,
    @SerializedName("locked")
    var isLocked: Boolean = false,
    @SerializedName("category_type")
    var categoryType: String = "",
    @SerializedName("cat_order")
    var categoryOrder: Int = 0
) : Menu {
    override val id: Int
        get() = categoryId

    override val title: String
        get() = categoryName
}
