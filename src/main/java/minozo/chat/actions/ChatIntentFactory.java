/*
 * Turns a chat message into an Android Intent; implementations must never return null.
 */
package minozo.chat.actions;

import android.content.Intent;

import com.evtavo.minozo.core.im.chat.ChatMessage;

import org.jetbrains.annotations.NotNull;

public interface ChatIntentFactory {

    @NotNull
    Intent createIntent(@NotNull ChatMessage message);
}
