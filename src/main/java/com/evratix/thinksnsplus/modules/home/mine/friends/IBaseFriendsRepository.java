/*
 * Declares the data calls used by the friends screens: fetching a user's friends by name, creating
 * and updating chat groups, and adding or removing group members.
 */
package com.evratix.thinksnsplus.modules.home.mine.friends;

import com.evratix.thinksnsplus.data.beans.ChatGroupBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * Friend-list and chat-group calls. Each returns its result wrapped in an Observable rather than as a plain
 * value.
 */
public interface IBaseFriendsRepository {

    /**
     * user_id selects whose friends are listed, and name is passed through with it.
     */
    Observable<List<UserInfoBean>> getUserFriendsList(long user_id, String name);

    Observable<ChatGroupBean> createGroup(String groupName,
                                    String description,
                                    boolean is_public,
                                    int free,
                                    boolean is_member_invite,
                                    boolean is_ext,
                                    long owner_id,
                                    String avatar_id);

    Observable<ChatGroupBean> updateGroup(String group_id,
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
     * The member set travels as the String toJson, which the caller must build. The Object result
     * carries no typed payload.
     */
    Observable<Object> addGroupMember(String group_id, String toJson);

    Observable<Object> removeGroupMember(String group_id, String toJson);
}
