/*
 * Empty class with no fields or methods beyond the defaults.
 */
package app.di.message;

public class MessageModule {

}
