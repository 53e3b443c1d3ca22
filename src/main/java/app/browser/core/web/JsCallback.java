/*
 * Single-method callback that receives a value of any type from the web layer.
 */
package app.browser.core.web;

public interface JsCallback {
   void call(Object value);
}
