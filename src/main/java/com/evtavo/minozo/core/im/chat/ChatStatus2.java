package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatStatus2 extends ChatTypeCode {
    @NotNull
    public static final ChatStatus2 INSTANCE;

    /**
     * Passes code 2 to ChatTypeCode with a null second argument.
     */
    public ChatStatus2() {
        super(2, null);
    }

    static {
        ChatStatus2 instance = new ChatStatus2();
        INSTANCE = instance;
    }
}
