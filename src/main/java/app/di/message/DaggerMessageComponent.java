/*
 * Builds a MessageComponent. builder() returns a Builder, and appComponent(...) must be called on
 * it before build(). build() checks that the AppComponent was set and then creates a
 * MessageComponentImpl. The messageModule setter only null-checks its argument and keeps nothing.
 * The component's inject method leaves the given view unchanged.
 */
package app.di.message;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.modules.home.message.MessageComponent;
import com.evratix.thinksnsplus.modules.home.message.MessageViewModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerMessageComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public AppComponent appComponent;

        private Builder() {}

        public MessageComponent build() {
            // Throws if appComponent(...) was never called, so no component can be built without
            // an AppComponent.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MessageComponentImpl(appComponent);
        }

        @Deprecated
        public Builder messageModule(MessageViewModule messageViewModule) {
            Preconditions.checkNotNull(messageViewModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument fails here with a NullPointerException rather than later in build().
            // The method returns this so calls can be chained.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    public static final class MessageComponentImpl implements MessageComponent {

        public final MessageComponentImpl messageComponentImpl = this;

        public MessageComponentImpl(AppComponent appComponentParam) {

        }

        @Override
        public void inject(MessageCenterView messageCenterFragment) {
        }
    }
}
