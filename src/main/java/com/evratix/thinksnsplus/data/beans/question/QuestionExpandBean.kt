/*
 * Named group holding a mutable QuestionBean list; expand is its only var field.
 */
package com.evratix.thinksnsplus.data.beans.question

data class QuestionExpandBean(
        val id: Int,
        val name: String,
        val lang: String?,
        val faq_info: MutableList<QuestionBean>,
        var expand: Boolean)
