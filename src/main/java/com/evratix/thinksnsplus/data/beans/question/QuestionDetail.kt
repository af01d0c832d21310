/*
 * Holds one question's content, creation time and like/unlike flags, all non-null.
 */
package com.evratix.thinksnsplus.data.beans.question

data class QuestionDetail(val content: String, val created_at: String, val id: Int, val like: Boolean, val title: String, val unlike: Boolean)
