package app.splash;

/**
 * Interface for notification that a SplashScreen was closed.
 *
 */
public interface SplashCloseListener {

    /**
     * Called when the splash was closed.
     */
    void onSplashClose();
}
