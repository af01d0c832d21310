/*
 * Wraps the community HTTP endpoints as suspend functions, so callers must run them from a
 * coroutine. Each function forwards its call to a CommunityClient and returns the result
 * unchanged. The client is created from HttpClientModule's shared Retrofit only when getClient is
 * first called, and it is reused after that. Several methods pass their arguments in a different
 * order than they receive them, so the parameter order here does not match the CommunityClient
 * signatures.
 */
package community.api

import com.renvenix.data.beans.BaseArrayResult
import com.renvenix.data.beans.BaseList
import com.renvenix.data.beans.BaseResult
import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.thinksnsplus.community.adapter.net.CommunityClient
import com.evratix.thinksnsplus.data.beans.CommentTypeInfo
import com.evratix.thinksnsplus.data.beans.FollowBean
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean
import com.evratix.thinksnsplus.data.beans.community.CommunityUserBean
import com.evratix.thinksnsplus.data.beans.community.LikeBean
import com.evratix.thinksnsplus.data.beans.community.Post
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean
import service.ObdApiService
import okhttp3.RequestBody

class CommunityRepository {
    @JvmField
    val client = lazy {
        HttpClientModule.getRetrofit().create(CommunityClient::class.java)
    }
    /**
     * Every method below goes through this accessor, so the first repository call is what creates
     * the client.
     */
    fun getClient(): CommunityClient = client.value
    suspend fun caseInfo(id: Int): BaseResult<PostsBean> {
        return getClient().caseInfo(id)
    }
    suspend fun commentList(
        id: Int,
        page: Int,
        limit: Int
    ): BaseResult<BaseList<CommunityCommentsBean>> {
        // The order is reversed: limit comes first and id last. For example, commentList(id = 5,
        // page = 1, limit = 20) calls commentList(20, 1, 5).
        return getClient().commentList(
            limit,
            page,
            id
        )
    }
    suspend fun commentType(
        id: Int,
        commentType: Int
    ): BaseResult<CommentTypeInfo> {
        // The client takes commentType before id, the reverse of this method's parameter order.
        return getClient().commentType(
            commentType,
            id
        )
    }
    suspend fun communityInfo(id: Int): BaseResult<PostsBean> {
        return getClient().communityInfo(id)
    }
    suspend fun createPost(raw: String): BaseResult<Boolean> {
        // ObdApiService turns the raw string into a request body before sending, and it decides
        // what format that string must have.
        val reqBody: RequestBody = ObdApiService.getRequestBody(raw)
        return getClient().createPost(reqBody)
    }
    suspend fun createTopics(name: String): BaseResult<TopLabelBean> {
        return getClient().createTopics(name)
    }
    suspend fun delete(
        id: Int,
        contentType: Int
    ): BaseResult<Any> {
        return getClient().delete(
            id,
            contentType
        )
    }
    suspend fun followList(
        forUserId: Int,
        offset: Int,
        limit: Int,
        type: Int
    ): BaseResult<FollowBean> {
        return getClient().followList(
            forUserId,
            offset,
            limit,
            type
        )
    }

    suspend fun followUser(userId: Int): BaseResult<Any> {
        return getClient().followUser(userId)
    }
    suspend fun getLabel(type: Int): BaseArrayResult<List<TopLabelBean>> {
        return getClient().getLabel(type)
    }
    suspend fun getTopics(
        query: String,
        limit: Int
    ): BaseArrayResult<List<TopLabelBean>> {
        return getClient().getTopics(
            query,
            limit
        )
    }
    suspend fun getUserInfo(uid: Int): BaseResult<CommunityUserBean> {
        return getClient().getUserInfo(uid)
    }
    suspend fun likeInfo(
        id: Int,
        contentType: Int,
        offset: Int,
        limit: Int
    ): BaseResult<LikeBean> {
        return getClient().likeInfo(
            id,
            contentType,
            offset,
            limit
        )
    }
    suspend fun getCommunityList(
        label: String,
        tab: String,
        limit: Int,
        offset: Int,
        isCase: Int
    ): BaseResult<Post> {
        // tab and label swap places here, so the client receives tab first and then label, while
        // limit, offset and isCase keep their order.
        return getClient().getCommunityList(
            tab,
            label,
            limit,
            offset,
            isCase
        )
    }
    suspend fun searchUser(
        query: String,
        limit: Int
    ): BaseResult<FollowBean> {
        return getClient().searchUser(
            query,
            limit
        )
    }
    suspend fun sendComment(
        commentableId: Int,
        replyId: Int?,
        replyUserId: Int,
        commentableType: Int,
        message: String,
        addonsJson: String?,
        isUrl: Int
    ): BaseResult<Any> {
        // commentableType moves from fourth place to sixth, after message and addonsJson. The
        // nullable replyId and addonsJson are passed on exactly as given.
        return getClient().sendComment(
            commentableId,
            replyId,
            replyUserId,
            message,
            addonsJson,
            commentableType,
            isUrl
        )
    }
    suspend fun shield(
        userId: Int,
        shield: Int
    ): BaseResult<Any> {
        return getClient().shield(
            userId,
            shield
        )
    }
}
