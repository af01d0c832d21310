package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatEvent103 extends ChatLevelCode {
    @NotNull
    public static final ChatEvent103 INSTANCE;

    /**
     * Passes code 103 to ChatLevelCode with a null second argument.
     */
    public ChatEvent103() {
        super(103, null);
    }

    static {
        ChatEvent103 instance = new ChatEvent103();
        INSTANCE = instance;
    }
}
