package com.evratix.thinksnsplus.data.beans

/**
 * 反馈和建议记录信息
 */
data class FeedbackHistoryBean(
        val contact_way: String?,
        val created_at: String?,
        val description: String,
        val extra_files: MutableList<String>?,
        val feedback_type: Int,
        val create_time: Long
)
