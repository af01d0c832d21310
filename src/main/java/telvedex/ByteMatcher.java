/*
 * Decides whether the len bytes of bytes starting at start form a match.
 */
package telvedex;

public interface ByteMatcher {
    boolean matches(byte[] bytes,int start,int len);
}
