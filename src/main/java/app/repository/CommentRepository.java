package app.repository;

import javax.inject.Inject;

/**
 * Base of the repositories that show comments and their authors: the user repository they look
 * authors up with.
 */
public class CommentRepository {
    @Inject
    public UserInfoRepository mUserInfoRepository;
}
