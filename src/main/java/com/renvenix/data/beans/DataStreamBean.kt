/*
 * Mutable title and value text pair; @Parcelize generates its Parcelable implementation.
 */
package com.renvenix.data.beans

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DataStreamBean(
    var title: String,
    var value: String
) : Parcelable
