/*
 * Holds one shared instance in INSTANCE and declares no other members.
 */
package net.lorralin;

public final class Http2Constants {
    public static final Http2Constants INSTANCE = new Http2Constants();
}
