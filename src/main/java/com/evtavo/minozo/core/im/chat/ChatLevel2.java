package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatLevel2 extends ChatStatusCode {
    @NotNull
    public static final ChatLevel2 INSTANCE;

    /**
     * Passes code 2 to ChatStatusCode with a null second argument.
     */
    public ChatLevel2() {
        super(2, null);
    }

    static {
        ChatLevel2 instance = new ChatLevel2();
        INSTANCE = instance;
    }
}
