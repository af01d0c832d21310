package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatEvent102 extends ChatLevelCode {
    @NotNull
    public static final ChatEvent102 INSTANCE;

    /**
     * Passes code 102 to ChatLevelCode with a null second argument.
     */
    public ChatEvent102() {
        super(102, null);
    }

    static {
        ChatEvent102 instance = new ChatEvent102();
        INSTANCE = instance;
    }
}
