package app.crypto;

/**
 * The frames for connectors that support the extended protocol; built as BasicOrderMontageCreator
 * builds them.
 */
public class OrderMontageCreator extends BasicOrderMontageCreator {
    public static OrderMontageCreator extended;

    public static synchronized OrderMontageCreator getInstance() {
        if (extended == null) {
            extended = new OrderMontageCreator();
        }
        return extended;
    }
}
