package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatEvent1000 extends ChatLevelCode {
    @NotNull
    public static final ChatEvent1000 INSTANCE;

    /**
     * Passes code 1000 to ChatLevelCode with a null second argument.
     */
    public ChatEvent1000() {
        super(1000, null);
    }

    static {
        ChatEvent1000 instance = new ChatEvent1000();
        INSTANCE = instance;
    }
}
