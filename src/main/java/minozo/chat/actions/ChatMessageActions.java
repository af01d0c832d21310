package minozo.chat.actions;

import com.evtavo.minozo.core.im.chat.ChatMessage;

import org.jetbrains.annotations.Nullable;

/**
 * canEdit takes no message; the others accept null and must still answer.
 */
public interface ChatMessageActions {
    /**消息编辑*/
    boolean canEdit();
    /**消息撤回*/
    boolean canRecall(@Nullable ChatMessage chatMessage);
    /**消息删除*/
    boolean canDelete(@Nullable ChatMessage chatMessage);
    /**消息复制*/
    boolean canCopy(@Nullable ChatMessage chatMessage);
    /**语音消息用扬声器播放 (voice messages play through the loudspeaker unless a provider says otherwise)*/
    default boolean isSpeakerOn() {
        return true;
    }

}
