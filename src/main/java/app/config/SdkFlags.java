package app.config;

/**
 * Which consent-gated SDKs have been switched on; SdkInitializer sets them once the user agreed to
 * the privacy policy.
 */
public class SdkFlags {

    public static boolean reportEnabled = false;
    public static boolean analyticsEnabled = false;
}
