package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatEvent10086 extends ChatLevelCode {
    @NotNull
    public static final ChatEvent10086 INSTANCE;

    /**
     * Passes code 10086 to ChatLevelCode with a null second argument.
     */
    public ChatEvent10086() {
        super(10086, null);
    }

    static {
        ChatEvent10086 instance = new ChatEvent10086();
        INSTANCE = instance;
    }
}
