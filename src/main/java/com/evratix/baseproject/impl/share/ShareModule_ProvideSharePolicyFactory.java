package com.evratix.baseproject.impl.share;

import com.evratix.baseproject.share.SharePolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ShareModule_ProvideSharePolicyFactory implements Factory<SharePolicy> {
    private final ShareModule module;

    public ShareModule_ProvideSharePolicyFactory(ShareModule module) {
        this.module = module;
    }

    @Override
    public SharePolicy get() {
        return provideSharePolicy(module);
    }

    public static ShareModule_ProvideSharePolicyFactory create(ShareModule module) {
        return new ShareModule_ProvideSharePolicyFactory(module);
    }

    public static SharePolicy provideSharePolicy(ShareModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSharePolicy());
    }
}
