package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatEvent105 extends ChatLevelCode {
    @NotNull
    public static final ChatEvent105 INSTANCE;

    /**
     * Passes code 105 to ChatLevelCode with a null second argument.
     */
    public ChatEvent105() {
        super(105, null);
    }

    static {
        ChatEvent105 instance = new ChatEvent105();
        INSTANCE = instance;
    }
}
