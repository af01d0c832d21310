/*
 * Empty class used as the parameter type of MessageComponent's inject method.
 */
package app.di.message;

public class MessageCenterView {
}
