/*
 * Wraps a single integer status; data class supplies equality and copy.
 */
package com.renvenix.data.beans

data class InviteExistsBean(
    val status : Int
)
