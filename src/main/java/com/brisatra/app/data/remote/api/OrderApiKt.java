/*
 * Holds no members, and being final it declares nothing to call or extend.
 */
package com.brisatra.app.data.remote.api;

public final class OrderApiKt {}
