package app.browser.tools;

/**
 * One-method callback with an untyped result. StoragePermissionCallback treats Boolean.TRUE as
 * success.
 */
public interface ResultCallback {
    void CallBack(Object result);
}
