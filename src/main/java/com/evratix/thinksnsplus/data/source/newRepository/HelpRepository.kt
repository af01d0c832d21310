/*
 * Wraps a HelpClient for help-centre requests: FAQ lists, search, detail and likes, feedback
 * history and submission, reports, and getFcaTime2. The list and search methods read the current
 * language from MultiLanguageService on every call. Detail, like and getFcaTime2 instead take the
 * language from the caller. The submit methods build their request bean here before passing it to
 * the client.
 */
package com.evratix.thinksnsplus.data.source.newRepository

import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.common.utils.multilanguage.MultiLanguageService
import com.evratix.thinksnsplus.data.beans.FeedbackHistoryBean
import com.evratix.thinksnsplus.data.beans.ReportBean
import com.evratix.thinksnsplus.data.source.newRemote.HelpClient

class HelpRepository: BaseRepository() {


    companion object {
        private fun createHelpClient(): HelpClient {
            return HttpClientModule.getRetrofit().create(HelpClient::class.java)
        }
    }

    val helpClient : HelpClient by lazy { createHelpClient() }


    suspend fun getCommonQuestions() = helpClient.getCommonList(MultiLanguageService.INSTANCE.getCurrentLanguage())

    /**
     * size defaults to 10. The client takes size before page, the reverse of this method's order,
     * so page 2 is sent as (lang, 10, 2).
     */
    suspend fun getMoreQuestions(page: Int, size: Int = 10) = helpClient.getMoreCommonList(MultiLanguageService.INSTANCE.getCurrentLanguage(), size, page)

    suspend fun searchFaqs(keyword: String, page: Int, size: Int = 10) = helpClient.searchFaqList(MultiLanguageService.INSTANCE.getCurrentLanguage(), keyword, size, page)

    suspend fun getFaqDetail2(id: Int, lang: String) = helpClient.getFaqDetail(id, lang)

    /**
     * The client expects action before id, so the two arguments are swapped on the way through.
     */
    suspend fun likeFaq(id: Int, action: Int, lang: String) = helpClient.faqLikeAction(action, id, lang)

    suspend fun getFeedbackHistories() = helpClient.feedbackHistories()

    /**
     * The bean is built positionally: contact, then null, content, images, type and 0L. Keep that
     * order in step with FeedbackHistoryBean's constructor.
     */
    suspend fun submitFeedback2(
        type: Int,
        content: String,
        images: MutableList<String>? = null,
        contact: String? = null
    ) = helpClient.submitFeedback(FeedbackHistoryBean(contact, null, content, images, type, 0L))


    /**
     * The ReportBean arguments go in positionally, in the same order as this method's parameters.
     */
    suspend fun submitReport2(
        questionId: Int,
        type: Int,
        content: String,
        contact: String,
        images: MutableList<String>
    ) = helpClient.submitReport(ReportBean(questionId, type, content, contact, images))

    suspend fun getFcaTime2(lang: String) = helpClient.getFcaTime(lang)


}
