package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatLevel1 extends ChatStatusCode {
    @NotNull
    public static final ChatLevel1 INSTANCE;

    /**
     * Passes code 1 to ChatStatusCode with a null second argument.
     */
    public ChatLevel1() {
        super(1, null);
    }

    static {
        ChatLevel1 instance = new ChatLevel1();
        INSTANCE = instance;
    }
}
