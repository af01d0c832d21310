package com.evratix.thinksnsplus.data.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.fenrerix.shortvideo.media.VideoInfo;

/**
 * A feed waiting to be sent (draft): text, place, pictures, video and topics; row of SEND_DYNAMIC_DATA_BEAN_V2.
 */
public class SendDynamicDataBeanV2 implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String feed_title;
    private String feed_content;
    private String feed_from;
    private String report_info;
    private String feed_mark;
    private String feed_latitude;
    private String feed_longtitude;
    private String feed_geohash;
    private String repostable_type;
    private Long repostable_id;
    private Long amount;
    private List<StorageTaskBean> images;
    private List<ImageBean> photos;
    private Video video;
    private VideoInfo mVideoInfo;
    private List<Integer> topics;

    public SendDynamicDataBeanV2() {
    }

    public SendDynamicDataBeanV2(Long id, String feed_title, String feed_content, String feed_from, String report_info, String feed_mark, String feed_latitude, String feed_longtitude, String feed_geohash, String repostable_type, Long repostable_id, Long amount, List<StorageTaskBean> images, List<ImageBean> photos, Video video, VideoInfo mVideoInfo, List<Integer> topics) {
        this.id = id;
        this.feed_title = feed_title;
        this.feed_content = feed_content;
        this.feed_from = feed_from;
        this.report_info = report_info;
        this.feed_mark = feed_mark;
        this.feed_latitude = feed_latitude;
        this.feed_longtitude = feed_longtitude;
        this.feed_geohash = feed_geohash;
        this.repostable_type = repostable_type;
        this.repostable_id = repostable_id;
        this.amount = amount;
        this.images = images;
        this.photos = photos;
        this.video = video;
        this.mVideoInfo = mVideoInfo;
        this.topics = topics;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFeed_title() {
        return feed_title;
    }

    public void setFeed_title(String feed_title) {
        this.feed_title = feed_title;
    }

    public String getFeed_content() {
        return feed_content;
    }

    public void setFeed_content(String feed_content) {
        this.feed_content = feed_content;
    }

    public String getFeed_from() {
        return feed_from;
    }

    public void setFeed_from(String feed_from) {
        this.feed_from = feed_from;
    }

    public String getReport_info() {
        return report_info;
    }

    public void setReport_info(String report_info) {
        this.report_info = report_info;
    }

    public String getFeed_mark() {
        return feed_mark;
    }

    public void setFeed_mark(String feed_mark) {
        this.feed_mark = feed_mark;
    }

    public String getFeed_latitude() {
        return feed_latitude;
    }

    public void setFeed_latitude(String feed_latitude) {
        this.feed_latitude = feed_latitude;
    }

    public String getFeed_longtitude() {
        return feed_longtitude;
    }

    public void setFeed_longtitude(String feed_longtitude) {
        this.feed_longtitude = feed_longtitude;
    }

    public String getFeed_geohash() {
        return feed_geohash;
    }

    public void setFeed_geohash(String feed_geohash) {
        this.feed_geohash = feed_geohash;
    }

    public String getRepostable_type() {
        return repostable_type;
    }

    public void setRepostable_type(String repostable_type) {
        this.repostable_type = repostable_type;
    }

    public Long getRepostable_id() {
        return repostable_id;
    }

    public void setRepostable_id(Long repostable_id) {
        this.repostable_id = repostable_id;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public List<StorageTaskBean> getImages() {
        return images;
    }

    public void setImages(List<StorageTaskBean> images) {
        this.images = images;
    }

    public List<ImageBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<ImageBean> photos) {
        this.photos = photos;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public VideoInfo getMVideoInfo() {
        return mVideoInfo;
    }

    public void setMVideoInfo(VideoInfo mVideoInfo) {
        this.mVideoInfo = mVideoInfo;
    }

    public List<Integer> getTopics() {
        return topics;
    }

    public void setTopics(List<Integer> topics) {
        this.topics = topics;
    }

    /** An uploaded file of the feed: its storage id and mime type. */
    public static class StorageTaskBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private int id;
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /** The video of the feed: its uploaded file and cover ids. */
    public static class Video implements Serializable {
        private static final long serialVersionUID = 1L;
        private int video_id;
        private int cover_id;

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public int getCover_id() {
            return cover_id;
        }

        public void setCover_id(int cover_id) {
            this.cover_id = cover_id;
        }
    }

    /** Stores List<StorageTaskBean> as its JSON text. */
    public static class StorygeConvert implements PropertyConverter<List<StorageTaskBean>, String> {
        @Override
        public List<StorageTaskBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, new TypeToken<List<StorageTaskBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<StorageTaskBean> entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /** Stores List<ImageBean> as its JSON text. */
    public static class ImageBeanConvert implements PropertyConverter<List<ImageBean>, String> {
        @Override
        public List<ImageBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, new TypeToken<List<ImageBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ImageBean> entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /** Stores Video as its JSON text. */
    public static class VideoConvert implements PropertyConverter<Video, String> {
        @Override
        public Video convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, new TypeToken<Video>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(Video entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /** Stores VideoInfo as its JSON text. */
    public static class VideoInfoConvert implements PropertyConverter<VideoInfo, String> {
        @Override
        public VideoInfo convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, new TypeToken<VideoInfo>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(VideoInfo entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

}
