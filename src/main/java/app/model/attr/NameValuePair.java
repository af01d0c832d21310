package app.model.attr;

import constant.ConstantValue;
import constant.ListDialogBase;

/**
 * Represents a simple attribute name/value pair, where the name is a {@link
 * ListDialogBase} and the value is an {@link ConstantValue}.
 */
public final class NameValuePair implements Comparable<NameValuePair> {
    /** {@code non-null;} name of the pair */
    public final ListDialogBase name;

    /** {@code non-null;} value in the pair */
    public final ConstantValue value;

    /**
     * Constructs an instance.
     *
     * @param name {@code non-null;} the name
     * @param value {@code non-null;} the value
     */
    public NameValuePair(ListDialogBase name, ConstantValue value) {
        // Rejecting nulls here lets equals, hashCode, compareTo and toString use both fields
        // without checks.
        if (name == null) {
            throw new NullPointerException("name == null");
        }

        if (value == null) {
            throw new NullPointerException("value == null");
        }

        this.name = name;
        this.value = value;
    }

    /**
     * Compares by name and then by value if the names are equal. {@inheritDoc}
     */
    @Override
    public int compareTo(NameValuePair other) {
        // Names decide the order. Values only break ties between equal names.
        int result = name.compareTo(other.name);

        if (result != 0) {
            return result;
        }

        return value.compareTo(other.value);
    }

    /**
     * Gets the name.
     *
     * @return {@code non-null;} the name.
     */
    public ListDialogBase getName() {
        return name;
    }

    /**
     * Gets the value.
     *
     * @return {@code non-null;} the value.
     */
    public ConstantValue getValue() {
        return value;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object other) {
        // A null other also fails instanceof, so it returns false.
        if (!(other instanceof NameValuePair)) {
            return false;
        }

        NameValuePair otherNvp = (NameValuePair) other;

        return name.equals(otherNvp.name) && value.equals(otherNvp.value);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // For example, a name hash of 2 and a value hash of 5 give 2*31+5 = 67.
        return (name.hashCode() * 31) + value.hashCode();
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Uses the name's human-readable form and the value's own toString.
        return name.toHuman() + ":" + value;
    }
}
