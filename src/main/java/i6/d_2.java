package i6;

/** Dagger's provider, as the graph's factories implement it. */
public interface d_2 extends dagger.internal.Provider<Object> {
}
