package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatEvent1004 extends ChatLevelCode {
    @NotNull
    public static final ChatEvent1004 INSTANCE;

    /**
     * Passes code 1004 to ChatLevelCode with a null second argument.
     */
    public ChatEvent1004() {
        super(1004, null);
    }

    static {
        ChatEvent1004 instance = new ChatEvent1004();
        INSTANCE = instance;
    }
}
