/*
 * Pairs one TopicsBean with a list of PostsBean, both returned exactly as stored and null until
 * set.
 */
package com.evratix.thinksnsplus.data.beans.community;

import java.util.List;

public class Post {
    private TopicsBean topicInfo;
    private List<PostsBean> list;

    public List<PostsBean> getList() {
        return list;
    }

    public TopicsBean getTopicInfo() {
        return topicInfo;
    }

    public void setList(List<PostsBean> list) {
        this.list = list;
    }

    public void setTopicInfo(TopicsBean topicInfo) {
        this.topicInfo = topicInfo;
    }
}
