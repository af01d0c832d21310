package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatEvent100 extends ChatLevelCode {
    @NotNull
    public static final ChatEvent100 INSTANCE;

    /**
     * Passes code 100 to ChatLevelCode with a null second argument.
     */
    public ChatEvent100() {
        super(100, null);
    }

    static {
        ChatEvent100 instance = new ChatEvent100();
        INSTANCE = instance;
    }
}
