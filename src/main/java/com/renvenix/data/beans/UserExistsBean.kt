/*
 * Wraps one boolean, user_exists, in an immutable data holder.
 */
package com.renvenix.data.beans

data class UserExistsBean(
    val user_exists: Boolean
)
