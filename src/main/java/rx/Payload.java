package rx;

/**
 * A value carried through an Rx stream.
 */
public class Payload<T> {
    public final T value;

    public Payload(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
