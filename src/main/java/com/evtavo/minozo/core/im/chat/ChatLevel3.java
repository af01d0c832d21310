package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatLevel3 extends ChatStatusCode {
    @NotNull
    public static final ChatLevel3 INSTANCE;

    /**
     * Passes code 3 to ChatStatusCode with a null second argument.
     */
    public ChatLevel3() {
        super(3, null);
    }

    static {
        ChatLevel3 instance = new ChatLevel3();
        INSTANCE = instance;
    }
}
