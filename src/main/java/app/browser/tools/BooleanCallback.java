/*
 * Declares a one-method callback that receives a Boolean result.
 */
package app.browser.tools;

public interface BooleanCallback {
    void CallBack(Boolean ret);
}
