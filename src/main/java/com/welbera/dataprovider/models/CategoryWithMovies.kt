/*
 * Pairs an optional category with its movies, which default to an empty list.
 */
package com.welbera.dataprovider.models

data class CategoryWithMovies(
    var category: Category? = null,
    var movies: List<Movie> = ArrayList()
)
