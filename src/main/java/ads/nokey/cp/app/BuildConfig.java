package ads.nokey.cp.app;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
