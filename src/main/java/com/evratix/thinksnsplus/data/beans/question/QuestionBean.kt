/*
 * Immutable question record; only id and title are required non-null.
 */
package com.evratix.thinksnsplus.data.beans.question

data class QuestionBean(
        val id: Int,
        val category: Int?,
        val content: String?,
        val lang: String?,
        val title: String
)
