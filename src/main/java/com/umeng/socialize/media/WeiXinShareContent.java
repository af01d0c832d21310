/*
 * Turns a ShareContent, wrapped by the superclass d_2, into a WeChat open SDK WXMediaMessage.
 * getWxMediaMessage picks one builder from the value of t(). Each builder takes its source object
 * from a superclass accessor and fills the matching SDK object (text, image, music, video, web
 * page, emoji, file or mini program). It then wraps that object in a fresh WXMediaMessage, with a
 * title, description and thumbnail drawn from superclass helpers. Each call builds new objects and
 * keeps no state in this class.
 */
package com.umeng.socialize.media;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.socialize.ShareContent;

import app.diagnose.config.FileUtils2;

/**
 * 按分享类型组装微信分享的Message对象
 */

public class WeiXinShareContent extends d_2 {

    public WeiXinShareContent(ShareContent content) {
        super(content);
    }

    /**
     * Picks the builder by the value of t(). Both 2 and 3 build an image message, and any value
     * not listed falls through to the plain text message from buildTextMessage().
     */
    public WXMediaMessage getWxMediaMessage() {
        // For example, t() returning 16 fails the first three tests and reaches
        // buildWebPageMessage. A value such as 1 matches no test and yields a text message.
        if (t() == 2 ||
                t() == 3) {
            return buildImageMessage();
        } else if (t() == 4) {
            return buildMusicMessage();
        } else if (t() == 16) {
            return buildWebPageMessage();
        } else if (t() == 8) {
            return buildVideoMessage();
        } else if (t() == 64) {
            return buildEmojiMessage();
        } else if (t() == 32) {
            return buildFileMessage();
        } else if (t() == 128) {
            return buildMiniProgramMessage();
        } else {
            return buildTextMessage();
        }
    }

    public final WXMediaMessage buildEmojiMessage() {
        UMImage media = p();
        // The emoji is passed by path, the string form of x(). If p() or x() returns null, this
        // line throws NullPointerException.
        String localPath = media.x().toString();

        WXEmojiObject emoji = new WXEmojiObject();
        emoji.emojiPath = localPath;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = emoji;
        // An emoji message gets only a thumbnail, with no title or description.
        msg.thumbData = w(media);
        return msg;
    }

    public final WXMediaMessage buildFileMessage() {
        WXFileObject fileObj = new WXFileObject();
        // The file travels as raw bytes read from e(), not as a path. It gets a title and
        // description but no thumbnail.
        fileObj.fileData = FileUtils2.readFileBytes(e());

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = fileObj;
        msg.description = n();
        msg.title = m();
        return msg;
    }

    /**
     * 组装图片分享的Message对象
     */
    public final WXMediaMessage buildImageMessage() {

        UMImage image = f();

        WXMediaMessage mediaMessage = null;
        WXImageObject imageObject = new WXImageObject();
        mediaMessage = new WXMediaMessage();

        imageObject.imageData = image.v();

        // When b(image) holds, the image is sent by path and imageData is cleared, so the SDK
        // reads only the path. Otherwise the bytes come from l(image).
        if (b(image)) {
            imageObject.imagePath = image.x().toString();
            imageObject.imageData = null;
        } else {
            imageObject.imageData = l(image);
        }
        // Unlike the other builders, this thumbnail comes from h(image) rather than w().
        mediaMessage.thumbData = h(image);
        mediaMessage.mediaObject = imageObject;
        return mediaMessage;
    }


    public final WXMediaMessage buildMiniProgramMessage() {
        h_2 content = q();
        WXMiniProgramObject mp = new WXMiniProgramObject();

        // The three mini program fields come from the h_2 accessors a(), o() and n() in that
        // order.
        mp.webpageUrl = content.a();
        mp.userName = content.o();
        mp.path = content.n();

        WXMediaMessage msg = new WXMediaMessage();
        msg.title = x(content); // 小程序消息title
        msg.description = u(content); // 小程序消息desc
        // The thumbnail is built from the whole h_2 content through w(), as in the music, web page
        // and video builders.
        msg.thumbData = w(content);

        msg.mediaObject = mp;
        return msg;
    }

    /**
     * 组装音乐分享的Message对象
     */
    public final WXMediaMessage buildMusicMessage() {
        k_2 musicContent = i();
        WXMusicObject musicObject = new WXMusicObject();
        // The playback URL comes from j(musicContent), while the data URL is read straight from
        // a().
        musicObject.musicUrl = j(musicContent);
        musicObject.musicDataUrl = musicContent.a();

        // The low-band URLs are set only when non-empty. Null or "" leaves the SDK object's own
        // default in place.
        if (!TextUtils.isEmpty(musicContent.q())) {
            musicObject.musicLowBandDataUrl = musicContent.q();
        }
        if (!TextUtils.isEmpty(musicContent.r())) {
            musicObject.musicLowBandUrl = musicContent.r();
        }

        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = musicObject;
        mediaMessage.title = x(musicContent);
        mediaMessage.description = u(musicContent);

        mediaMessage.mediaObject = musicObject;
        mediaMessage.thumbData = w(musicContent);
        return mediaMessage;
    }

    public final WXMediaMessage buildTextMessage() {
        WXTextObject textObj = new WXTextObject();
        // The same v(n()) string fills both the text body and the description. v is evaluated once
        // for each.
        textObj.text = v(n());

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = v(n());
        return msg;
    }

    public final WXMediaMessage buildWebPageMessage() {
        c_2 webContent = r();
        WXWebpageObject webpage = new WXWebpageObject();
        // A web page message carries only the URL from a(), plus the title, description and
        // thumbnail set below.
        webpage.webpageUrl = webContent.a();

        WXMediaMessage msg = new WXMediaMessage();
        msg.title = x(webContent);
        msg.description = u(webContent);
        msg.mediaObject = webpage;
        msg.thumbData = w(webContent);
        return msg;
    }

    public final WXMediaMessage buildVideoMessage() {
        i_2 videoContent = s();
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoContent.a();
        // As with music, the low-band video URL is copied only when it is non-empty.
        if (!TextUtils.isEmpty(videoContent.r())) {
            video.videoLowBandUrl = videoContent.r();
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = video;
        msg.title = x(videoContent);
        msg.description = u(videoContent);
        msg.thumbData = w(videoContent);
        return msg;
    }
}
