/*
 * Declares an empty public final class that has no fields, constructors or methods.
 */
package com.cydatra.richtexteditorlib;

public final class UnusedPlaceholder {
}
