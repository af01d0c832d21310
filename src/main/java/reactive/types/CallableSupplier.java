package reactive.types;

import java.util.concurrent.Callable;

/**
 * A Callable whose call() throws no checked exception.
 */
public interface CallableSupplier<T> extends Callable<T> {

    /**
     * Gets the value.
     * @return the value
     */
    @Override
    T call();
}
