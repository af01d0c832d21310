package formatter;

import options.OptionsHolder;

/**
 * Creates an ElementProvider from the given options.
 */
public interface ProviderFactory {
    /**
     * The provider's formatters and node classes are built from these options.
     */
    ElementProvider createProvider(OptionsHolder optionsHolder);
}
