package angel.phoneformat;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
