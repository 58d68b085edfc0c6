/*
 * Maps Proxy.Type ordinals to case numbers for switches: DIRECT to 1, HTTP to 2, any other type
 * stays 0.
 */
package app.net.connection;

import java.net.Proxy;

/** Ordinal lookup table for switches over {@link Proxy.Type}. */
public abstract class ProxyTypeMapping {

  public static final int[] $SwitchMap$java$net$Proxy$Type;

  static {
    int[] mapping = new int[Proxy.Type.values().length];
    // Each store is guarded on its own, so a missing constant leaves only its slot at 0.
    try {
      mapping[Proxy.Type.DIRECT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[Proxy.Type.HTTP.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$java$net$Proxy$Type = mapping;
  }

}
