package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatStatus1 extends ChatTypeCode {
    @NotNull
    public static final ChatStatus1 INSTANCE;

    /**
     * Passes code 1 to ChatTypeCode with a null second argument.
     */
    public ChatStatus1() {
        super(1, null);
    }

    static {
        ChatStatus1 instance = new ChatStatus1();
        INSTANCE = instance;
    }
}
