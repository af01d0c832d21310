/*
 * One page of a paged notification list: data holds the entries, the other fields give page
 * numbers, counts and URLs.
 */
package com.evratix.common.bean

data class NotificationMsgBean(
    val current_page: Int,
    val data: List<Data>,
    val first_page_url: String,
    val from: Int,
    val last_page: Int,
    val last_page_url: String,
    val next_page_url: String,
    val path: String,
    val per_page: Int,
    val prev_page_url: String,
    val to: Int,
    val total: Int
)
