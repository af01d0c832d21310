/*
 * Source identified by an id that opens a ChatMessage from JSON text.
 */
package com.evtavo.minozo.core.im.chat;

import org.jetbrains.annotations.NotNull;

/**
 * 对话提供者
 */
public interface ChatSessionProvider {
    @NotNull
    String getId();

    @NotNull
    ChatMessage openSession(@NotNull String json);
}
