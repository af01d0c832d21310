package com.evratix.thinksnsplus.modules.usertag;

/**
 * Where the tag editor was opened from: right after registering (a header with skip/next), or
 * from the profile.
 */
public enum TagFrom {
    REGISTER,
    USER_EDIT
}
