package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatEvent1003 extends ChatLevelCode {
    @NotNull
    public static final ChatEvent1003 INSTANCE;

    /**
     * Passes code 1003 to ChatLevelCode with a null second argument.
     */
    public ChatEvent1003() {
        super(1003, null);
    }

    static {
        ChatEvent1003 instance = new ChatEvent1003();
        INSTANCE = instance;
    }
}
