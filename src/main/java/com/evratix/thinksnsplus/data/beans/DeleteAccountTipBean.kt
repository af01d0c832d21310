package com.evratix.thinksnsplus.data.beans

/**
 * @Describe 提示 Bean
 */
class DeleteAccountTipBean(val title: String, val content: String)
