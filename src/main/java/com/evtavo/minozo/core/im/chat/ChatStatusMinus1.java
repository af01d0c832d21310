package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatStatusMinus1 extends ChatTypeCode {
    @NotNull
    public static final ChatStatusMinus1 INSTANCE;

    /**
     * Passes code -1 to ChatTypeCode with a null second argument.
     */
    public ChatStatusMinus1() {
        super(-1, null);
    }

    static {
        ChatStatusMinus1 instance = new ChatStatusMinus1();
        INSTANCE = instance;
    }
}
