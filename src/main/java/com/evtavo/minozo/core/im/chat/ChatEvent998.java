package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatEvent998 extends ChatLevelCode {
    @NotNull
    public static final ChatEvent998 INSTANCE;

    /**
     * Passes code 998 to ChatLevelCode with a null second argument.
     */
    public ChatEvent998() {
        super(998, null);
    }

    static {
        ChatEvent998 instance = new ChatEvent998();
        INSTANCE = instance;
    }
}
