/*
 * Models a list of comment records as nested data holders, with a ListDTO per entry containing
 * parent, reply, user and comment sub-objects. Most String accessors in ListDTO, ParentDTO,
 * UserDTO, UserMemberDTO, CommentsDTO and ReplyCommentsDTO turn null into the empty string on both
 * read and write. The accessors of ReplyUserDTO and UserDTOX pass values through unchanged. No
 * method calls another, and the classes share no state beyond the references one object holds to
 * another.
 */
package com.evratix.thinksnsplus.data.beans;

import java.util.List;

public class CommentTypeInfo {

    /**
     * Null until setList is called; getList hands back this same reference, so changes made
     * through it affect this object.
     */
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One entry of the list; numeric fields are boxed Integer, so any of them may be null and
     * unboxing one into an int would throw a NullPointerException.
     */
    public static class ListDTO {

        private Integer id;
        private Integer user_id;
        private Integer comment_id;

        private Integer type;
        private Integer reply_user_id;
        private Integer reply_id;
        private Integer top_id;
        private UserDTOX user;
        /**
         * Typed as Object, so callers must check the runtime type before casting what getReplies
         * returns.
         */
        private Object replies;

        /**
         * Kept separate from comment_id; the two carry independent values, and setting one does
         * not change the other.
         */
        private Integer comments_id;
        /**
         * Nested objects such as reply_comments, parent, reply_user, user and comments are null
         * unless a setter assigns them.
         */
        private ReplyCommentsDTO reply_comments;
        private String reply_content;

        private Integer reply_logs_id;
        private Integer status;
        private String created_at;

        private String updated_at;
        private String content;
        private ParentDTO parent;
        private ReplyUserDTO reply_user;
        /**
         * Boxed like the other counters here; a missing value reads as null, not 0.
         */
        private Integer time;
        private CommentsDTO comments;
        private Integer thumb_count;


        public Integer getComment_id() {
            return comment_id;
        }

        public CommentsDTO getComments() {
            return comments;
        }

        public Integer getComments_id() {
            return comments_id;
        }

        /**
         * Returns the empty string when content is null. A field that never passed through
         * setContent can still be null, so the getter repeats the setter's check; with content
         * unset, the result is "" of length 0, never null.
         */
        public String getContent() {
            return null == content ? "" : content;
        }

        /**
         * Same null-to-empty rule as getContent, so callers can compare or format the text without
         * a null check.
         */
        public String getCreated_at() {
            return null == created_at ? "" : created_at;
        }

        public Integer getId() {
            return id;
        }

        public ParentDTO getParent() {
            return parent;
        }

        /**
         * Returned unchanged and possibly null; no conversion is applied to this Object field.
         */
        public Object getReplies() {
            return replies;
        }

        public ReplyCommentsDTO getReply_comments() {
            return reply_comments;
        }

        /**
         * Null reply_content reads as the empty string, consistent with setReply_content.
         */
        public String getReply_content() {
            return null == reply_content ? "" : reply_content;
        }

        public Integer getReply_id() {
            return reply_id;
        }

        public Integer getReply_logs_id() {
            return reply_logs_id;
        }

        public ReplyUserDTO getReply_user() {
            return reply_user;
        }

        public Integer getReply_user_id() {
            return reply_user_id;
        }


        /**
         * Boxed value passed through unchanged; callers comparing it with == against an int
         * literal unbox it and fail on null.
         */
        public Integer getStatus() {
            return status;
        }

        public Integer getThumb_count() {
            return thumb_count;
        }

        public Integer getTime() {
            return time;
        }

        public Integer getTop_id() {
            return top_id;
        }

        public Integer getType() {
            return type;
        }

        /**
         * Empty string instead of null, matching setUpdated_at.
         */
        public String getUpdated_at() {
            return null == updated_at ? "" : updated_at;
        }

        public UserDTOX getUser() {
            return user;
        }

        public Integer getUser_id() {
            return user_id;
        }

        public void setComment_id(Integer comment_id) {
            this.comment_id = comment_id;
        }

        public void setComments(CommentsDTO comments) {
            this.comments = comments;
        }

        public void setComments_id(Integer comments_id) {
            this.comments_id = comments_id;
        }

        /**
         * Stores the empty string in place of null, so after this call getContent and the field
         * agree.
         */
        public void setContent(String content) {
            this.content = null == content ? "" : content;
        }

        public void setCreated_at(String created_at) {
            this.created_at = null == created_at ? "" : created_at;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setParent(ParentDTO parent) {
            this.parent = parent;
        }

        public void setReplies(Object replies) {
            this.replies = replies;
        }

        public void setReply_comments(ReplyCommentsDTO reply_comments) {
            this.reply_comments = reply_comments;
        }

        /**
         * A null argument is stored as the empty string rather than null.
         */
        public void setReply_content(String reply_content) {
            this.reply_content = null == reply_content ? "" : reply_content;
        }

        public void setReply_id(Integer reply_id) {
            this.reply_id = reply_id;
        }

        public void setReply_logs_id(Integer reply_logs_id) {
            this.reply_logs_id = reply_logs_id;
        }

        public void setReply_user(ReplyUserDTO reply_user) {
            this.reply_user = reply_user;
        }

        public void setReply_user_id(Integer reply_user_id) {
            this.reply_user_id = reply_user_id;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setThumb_count(Integer thumb_count) {
            this.thumb_count = thumb_count;
        }

        public void setTime(Integer time) {
            this.time = time;
        }

        public void setTop_id(Integer top_id) {
            this.top_id = top_id;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = null == updated_at ? "" : updated_at;
        }

        public void setUser(UserDTOX user) {
            this.user = user;
        }

        public void setUser_id(Integer user_id) {
            this.user_id = user_id;
        }

        /**
         * The entry's parent record, with its own user; its String accessors follow the same
         * null-to-empty rule as ListDTO.
         */
        public static class ParentDTO {

            private Integer id;
            private Integer user_id;
            private String content;
            private Integer redirect_type;
            private Integer top_id;
            private Integer comment_type;
            private UserDTO user;
            /**
             * Wildcard list type, so elements come back as Object and need casting; the list
             * itself may be null.
             */
            private List<?> postFile;

            public Integer getComment_type() {
                return comment_type;
            }

            /**
             * Returns the empty string for a null content, never null.
             */
            public String getContent() {
                return null == content ? "" : content;
            }

            public Integer getId() {
                return id;
            }

            public List<?> getPostFile() {
                return postFile;
            }

            public Integer getRedirect_type() {
                return redirect_type;
            }

            public Integer getTop_id() {
                return top_id;
            }

            public UserDTO getUser() {
                return user;
            }

            public Integer getUser_id() {
                return user_id;
            }

            public void setComment_type(Integer comment_type) {
                this.comment_type = comment_type;
            }

            /**
             * Coerces null to the empty string before storing.
             */
            public void setContent(String content) {
                this.content = null == content ? "" : content;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPostFile(List<?> postFile) {
                this.postFile = postFile;
            }

            public void setRedirect_type(Integer redirect_type) {
                this.redirect_type = redirect_type;
            }

            public void setTop_id(Integer top_id) {
                this.top_id = top_id;
            }

            public void setUser(UserDTO user) {
                this.user = user;
            }

            public void setUser_id(Integer user_id) {
                this.user_id = user_id;
            }

            /**
             * User attached to a parent record; unlike ReplyUserDTO and UserDTOX, its name and
             * avatar accessors never return null.
             */
            public static class UserDTO {

                private String name;
                private String avatar;
                private Integer id;
                /**
                 * Boxed Boolean with three possible states: true, false or null when unset, so
                 * unboxing it in a condition can throw.
                 */
                private Boolean is_vip;

                /**
                 * Null avatar reads as the empty string, so a caller can pass the result on
                 * without a null check.
                 */
                public String getAvatar() {
                    return null == avatar ? "" : avatar;
                }

                public Integer getId() {
                    return id;
                }

                /**
                 * Returned as is, including null.
                 */
                public Boolean getIs_vip() {
                    return is_vip;
                }

                public String getName() {
                    return null == name ? "" : name;
                }

                public void setAvatar(String avatar) {
                    this.avatar = null == avatar ? "" : avatar;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setIs_vip(Boolean is_vip) {
                    this.is_vip = is_vip;
                }

                public void setName(String name) {
                    this.name = null == name ? "" : name;
                }
            }
        }

        /**
         * Reply target user; its getters and setters pass Strings through unchanged, so getName or
         * getAvatar may return null.
         */
        public static class ReplyUserDTO {

            private Integer id;
            private String name;
            private String email;
            private String avatar;
            private UserMemberDTO user_member;
            private Boolean is_vip;

            /**
             * No null-to-empty conversion here, unlike UserDTO.getAvatar; callers must check for
             * null themselves.
             */
            public String getAvatar() {
                return avatar;
            }

            public String getEmail() {
                return email;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }


            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }


            /**
             * Member record nested in the reply user; its String accessors substitute the empty
             * string for null while its Integer accessors pass null through.
             */
            public static class UserMemberDTO {

                private Integer id;
                private Integer user_id;
                /**
                 * Boxed Integer; a missing value stays null rather than becoming 0.
                 */
                private Integer expiration_time;
                private String created_at;
                private String updated_at;
                private Integer subscribe_sum;
                private String device_sn;

                public String getCreated_at() {
                    return null == created_at ? "" : created_at;
                }

                /**
                 * Returns the empty string when device_sn is null.
                 */
                public String getDevice_sn() {
                    return null == device_sn ? "" : device_sn;
                }

                public Integer getExpiration_time() {
                    return expiration_time;
                }

                public Integer getId() {
                    return id;
                }

                public Integer getSubscribe_sum() {
                    return subscribe_sum;
                }

                public String getUpdated_at() {
                    return null == updated_at ? "" : updated_at;
                }

                public Integer getUser_id() {
                    return user_id;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = null == created_at ? "" : created_at;
                }

                /**
                 * Stores the empty string instead of null.
                 */
                public void setDevice_sn(String device_sn) {
                    this.device_sn = null == device_sn ? "" : device_sn;
                }

                public void setExpiration_time(Integer expiration_time) {
                    this.expiration_time = expiration_time;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setSubscribe_sum(Integer subscribe_sum) {
                    this.subscribe_sum = subscribe_sum;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = null == updated_at ? "" : updated_at;
                }

                public void setUser_id(Integer user_id) {
                    this.user_id = user_id;
                }
            }
        }


        /**
         * Comment record referenced by an entry; its String fields are null-to-empty on read and
         * write, and its Integer and Object fields are not converted.
         */
        public static class CommentsDTO {

            private Integer id;
            private Integer user_id;

            private String content;
            private String img;
            /**
             * Declared as Object, unlike ListDTO's typed ParentDTO parent, so its contents need a
             * runtime type check before use.
             */
            private Object parent;
            private Integer thumb_count;
            private String updated_at;
            private Integer time;
            private Integer channel;
            private Integer type;
            private Integer comment_id;
            private Integer commentable_id;
            private String commentable_type;
            private Integer is_show;
            /**
             * Object-typed and returned unchanged; it may be null.
             */
            private Object deleted_at;
            private String created_at;
            private Integer top_id;

            public Integer getChannel() {
                return channel;
            }

            public Integer getComment_id() {
                return comment_id;
            }

            public Integer getCommentable_id() {
                return commentable_id;
            }

            /**
             * An unset commentable_type reads as the empty string.
             */
            public String getCommentable_type() {
                return null == commentable_type ? "" : commentable_type;
            }

            public String getContent() {
                return null == content ? "" : content;
            }

            public String getCreated_at() {
                return null == created_at ? "" : created_at;
            }

            public Object getDeleted_at() {
                return deleted_at;
            }

            public Integer getId() {
                return id;
            }

            /**
             * Null img becomes the empty string, so a caller testing for absence should check
             * isEmpty rather than null.
             */
            public String getImg() {
                return null == img ? "" : img;
            }

            public Integer getIs_show() {
                return is_show;
            }

            public Object getParent() {
                return parent;
            }

            public Integer getThumb_count() {
                return thumb_count;
            }

            public Integer getTime() {
                return time;
            }

            public Integer getTop_id() {
                return top_id;
            }

            public Integer getType() {
                return type;
            }

            public String getUpdated_at() {
                return null == updated_at ? "" : updated_at;
            }

            public Integer getUser_id() {
                return user_id;
            }

            public void setChannel(Integer channel) {
                this.channel = channel;
            }

            public void setComment_id(Integer comment_id) {
                this.comment_id = comment_id;
            }

            public void setCommentable_id(Integer commentable_id) {
                this.commentable_id = commentable_id;
            }

            public void setCommentable_type(String commentable_type) {
                this.commentable_type = null == commentable_type ? "" : commentable_type;
            }

            public void setContent(String content) {
                this.content = null == content ? "" : content;
            }

            public void setCreated_at(String created_at) {
                this.created_at = null == created_at ? "" : created_at;
            }

            /**
             * Stored as given, with no null conversion.
             */
            public void setDeleted_at(Object deleted_at) {
                this.deleted_at = deleted_at;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = null == img ? "" : img;
            }

            public void setIs_show(Integer is_show) {
                this.is_show = is_show;
            }

            public void setParent(Object parent) {
                this.parent = parent;
            }

            public void setThumb_count(Integer thumb_count) {
                this.thumb_count = thumb_count;
            }

            public void setTime(Integer time) {
                this.time = time;
            }

            public void setTop_id(Integer top_id) {
                this.top_id = top_id;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = null == updated_at ? "" : updated_at;
            }

            public void setUser_id(Integer user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * Has the same fields and accessors as CommentsDTO except that it has no parent field; its
         * String accessors use the same null-to-empty rule.
         */
        public static class ReplyCommentsDTO {

            private Integer id;
            private Integer user_id;
            private String content;
            private String img;
            private Integer thumb_count;
            private String updated_at;
            private Integer time;
            private Integer channel;
            private Integer type;
            private Integer comment_id;
            private Integer commentable_id;
            private String commentable_type;
            private Integer is_show;
            private Object deleted_at;
            private String created_at;
            private Integer top_id;

            public Integer getChannel() {
                return channel;
            }

            public Integer getComment_id() {
                return comment_id;
            }

            public Integer getCommentable_id() {
                return commentable_id;
            }

            /**
             * Returns the empty string for null, like the matching CommentsDTO getter.
             */
            public String getCommentable_type() {
                return null == commentable_type ? "" : commentable_type;
            }

            public String getContent() {
                return null == content ? "" : content;
            }

            public String getCreated_at() {
                return null == created_at ? "" : created_at;
            }

            public Object getDeleted_at() {
                return deleted_at;
            }

            public Integer getId() {
                return id;
            }

            public String getImg() {
                // Empty string when img is null.
                return null == img ? "" : img;
            }

            public Integer getIs_show() {
                return is_show;
            }

            public Integer getThumb_count() {
                return thumb_count;
            }

            public Integer getTime() {
                return time;
            }

            public Integer getTop_id() {
                return top_id;
            }

            public Integer getType() {
                return type;
            }

            public String getUpdated_at() {
                return null == updated_at ? "" : updated_at;
            }

            public Integer getUser_id() {
                return user_id;
            }

            public void setChannel(Integer channel) {
                this.channel = channel;
            }

            public void setComment_id(Integer comment_id) {
                this.comment_id = comment_id;
            }

            public void setCommentable_id(Integer commentable_id) {
                this.commentable_id = commentable_id;
            }

            public void setCommentable_type(String commentable_type) {
                this.commentable_type = null == commentable_type ? "" : commentable_type;
            }

            public void setContent(String content) {
                this.content = null == content ? "" : content;
            }

            public void setCreated_at(String created_at) {
                this.created_at = null == created_at ? "" : created_at;
            }

            public void setDeleted_at(Object deleted_at) {
                this.deleted_at = deleted_at;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = null == img ? "" : img;
            }

            public void setIs_show(Integer is_show) {
                this.is_show = is_show;
            }

            public void setThumb_count(Integer thumb_count) {
                this.thumb_count = thumb_count;
            }

            public void setTime(Integer time) {
                this.time = time;
            }

            public void setTop_id(Integer top_id) {
                this.top_id = top_id;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = null == updated_at ? "" : updated_at;
            }

            public void setUser_id(Integer user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * User object of an entry; all four accessors store and return values unchanged, so each
         * String getter may yield null.
         */
        public static class UserDTOX {

            private String name;
            private String avatar;
            private Integer id;

            private String email;

            /**
             * No null check: an unset avatar comes back as null.
             */
            public String getAvatar() {
                return avatar;
            }

            public String getEmail() {
                return email;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Stores the argument as given, including null.
             */
            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }


}
