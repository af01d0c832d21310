package com.evratix.thinksnsplus.modules.home.mine.friends;

import com.evratix.thinksnsplus.data.beans.ChatGroupBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import java.util.List;

import x20.g0_2;

/**
 * Friend-list and chat-group calls. Each returns its result wrapped in g0_2 rather than as a plain
 * value.
 */
public interface IBaseFriendsRepository {

    /**
     * Looks up the friends of the given user id, with a name passed as a second argument.
     */
    g0_2<List<UserInfoBean>> getUserFriendsList(long user_id, String name);

    g0_2<ChatGroupBean> createGroup(String groupName,
                                    String description,
                                    boolean is_public,
                                    int free,
                                    boolean is_member_invite,
                                    boolean is_ext,
                                    long owner_id,
                                    String avatar_id);

    g0_2<ChatGroupBean> updateGroup(String group_id,
                                    String groupName,
                                    String description,
                                    int availableMember,
                                    int updateType,
                                    boolean isAllowCreatAlbum,
                                    int cover_id,
                                    String currentAvatar,
                                    boolean mIsCompeleteAuth,
                                    String labelPrice);

    /**
     * Member changes name the group by its String id and carry their members as one String
     * argument.
     */
    g0_2<Object> addGroupMember(String group_id, String toJson);

    g0_2<Object> removeGroupMember(String group_id, String toJson);
}
