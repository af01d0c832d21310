package rw;

import com.evratix.thinksnsplus.data.source.newRemote.UserInfoClient;

import kotlin.coroutines.Continuation;

/**
 * Default arguments of UserInfoClient's user-info calls on the new user service: a bit set in
 * mask means the caller left that argument out (bit 0 the url, then one bit per field in order);
 * a left-out url is the service's own address for the signed-in user, a left-out field is not
 * sent.
 */
public final class UserInfoClientDefaultArgs {
    /** The signed-in user's profile on the new user service. */
    public static final String USER_INFO_URL = "https://user.vendor-api.example/api/getUserInfo";
    /** Changes the signed-in user's profile on the new user service. */
    public static final String UPDATE_USER_INFO_URL = "https://user.vendor-api.example/api/updateUserInfo";

    private UserInfoClientDefaultArgs() {
    }

    public static Object getUserInfoNewWithDefaults(UserInfoClient client, String url, Continuation continuation,
                                                    int mask, Object marker) {
        if ((mask & 1) != 0) {
            url = USER_INFO_URL;
        }
        return client.getUserInfoNew(url, continuation);
    }

    public static Object updateUserInfoNewWithDefaults(UserInfoClient client, String url, String name, Integer sex,
                                                       String bio, String avatar, String bg, String password,
                                                       String birthday, Continuation continuation, int mask,
                                                       Object marker) {
        if ((mask & 1) != 0) {
            url = UPDATE_USER_INFO_URL;
        }
        if ((mask & 2) != 0) {
            name = null;
        }
        if ((mask & 4) != 0) {
            sex = null;
        }
        if ((mask & 8) != 0) {
            bio = null;
        }
        if ((mask & 16) != 0) {
            avatar = null;
        }
        if ((mask & 32) != 0) {
            bg = null;
        }
        if ((mask & 64) != 0) {
            password = null;
        }
        if ((mask & 128) != 0) {
            birthday = null;
        }
        return client.updateUserInfoNew(url, name, sex, bio, avatar, bg, password, birthday, continuation);
    }
}
