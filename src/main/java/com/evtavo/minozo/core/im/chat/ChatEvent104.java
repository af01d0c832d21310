package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatEvent104 extends ChatLevelCode {
    @NotNull
    public static final ChatEvent104 INSTANCE;

    /**
     * Passes code 104 to ChatLevelCode with a null second argument.
     */
    public ChatEvent104() {
        super(104, null);
    }

    static {
        ChatEvent104 instance = new ChatEvent104();
        INSTANCE = instance;
    }
}
