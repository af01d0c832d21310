package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatEvent999 extends ChatLevelCode {
    @NotNull
    public static final ChatEvent999 INSTANCE;

    /**
     * Passes code 999 to ChatLevelCode with a null second argument.
     */
    public ChatEvent999() {
        super(999, null);
    }

    static {
        ChatEvent999 instance = new ChatEvent999();
        INSTANCE = instance;
    }
}
