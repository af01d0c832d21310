/*
 * Immutable pair of integers, one named interval, with data-class value equality.
 */
package com.renvenix.data.beans

data class CodeExistsBean(
    val t: Int,
    val interval: Int
)
