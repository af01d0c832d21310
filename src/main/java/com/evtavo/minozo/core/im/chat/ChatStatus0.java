package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatStatus0 extends ChatTypeCode {
    @NotNull
    public static final ChatStatus0 INSTANCE;

    /**
     * Passes code 0 to ChatTypeCode with a null second argument.
     */
    public ChatStatus0() {
        super(0, null);
    }

    static {
        ChatStatus0 instance = new ChatStatus0();
        INSTANCE = instance;
    }
}
