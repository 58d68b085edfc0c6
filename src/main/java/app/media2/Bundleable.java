// Media3's Bundleable, which app.media2.LabeledCount implements and media3-common 1.5.1 no longer has
// (written from that one use: LabeledCount overrides no member of it, so it declares none).
package app.media2;

public interface Bundleable {}
