package com.brisatra.app;

/**
 * Build settings. Maven writes this class from src/main/buildconfig at initialize; BASE_URL is the
 * property backend.url of pom.xml (mvn -Dbackend.url=... to point the app at another server).
 */
public final class BuildConfig {
    /** The backend's API root; it keeps its trailing slash, which Retrofit needs. */
    public static final String BASE_URL = "${backend.url}";

    /** The app's version, as the business side's 我的 shows it (版本 v1.2.0). */
    public static final String VERSION_NAME = "1.2.0";

    private BuildConfig() {
    }
}
