/*
 * Dagger factory that makes a new SecureFileManager on every get, asking the provider for its
 * FileCipher each time.
 */
package app.crypto2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureFileManager_Factory implements Factory<SecureFileManager> {
    public final Provider<FileCipher> provider;

    public SecureFileManager_Factory(Provider<FileCipher> provider) {
        this.provider = provider;
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<SecureFileManager> create(Provider<FileCipher> cipher) {
        return new SecureFileManager_Factory(cipher);
    }

    @Override
    public SecureFileManager get() {
        return new SecureFileManager(provider.get());
    }
}
