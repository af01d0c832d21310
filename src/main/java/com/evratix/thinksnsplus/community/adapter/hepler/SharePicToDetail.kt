/*
 * Opens CommunityDetailsActivity for the post's forwarded content, passed in the intent extras,
 * when the object is called as a no-argument function, so it can serve as a () -> Unit click
 * callback.
 */
package com.evratix.thinksnsplus.community.adapter.hepler

import android.content.Context
import android.content.Intent
import com.evratix.thinksnsplus.community.details.CommunityDetailsActivity
import com.evratix.thinksnsplus.data.beans.community.PostsBean

class SharePicToDetail(
        private val context: Context,
        private val bean: PostsBean
) : () -> Unit {

    /**
     * Calling the object and calling toDetail do the same thing.
     */
    override fun invoke() {
        toDetail()
    }

    fun toDetail() {
        val intent = Intent(context, CommunityDetailsActivity::class.java)
        // The cast throws ClassCastException if bean.forward is not Serializable; the extra key
        // comes from CommunityDetailsActivity.COMMUNITY_BEAN_KEY.
        intent.putExtra(CommunityDetailsActivity.COMMUNITY_BEAN_KEY, bean.forward as java.io.Serializable)
        context.startActivity(intent)
    }
}
