package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatEvent101 extends ChatLevelCode {
    @NotNull
    public static final ChatEvent101 INSTANCE;

    /**
     * Passes code 101 to ChatLevelCode with a null second argument.
     */
    public ChatEvent101() {
        super(101, null);
    }

    static {
        ChatEvent101 instance = new ChatEvent101();
        INSTANCE = instance;
    }
}
