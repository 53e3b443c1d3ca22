/*
 * Exposes three methods that page JavaScript can call through the WebView's JavaScript interface.
 * One records whether a reported page source matches a decoded value. One saves base64 data to a
 * file. One hands an image URL to a pending one-shot callback held on the WebViewManager.
 */
package app.browser.core.web;

import android.webkit.JavascriptInterface;

import java.io.File;

import app.browser.EncodedStrings;
import app.browser.EventCodes;

public class JsBridge {
   final WebViewManager webViewManager;

   public JsBridge(WebViewManager webViewManager) {
      this.webViewManager = webViewManager;
   }

   @JavascriptInterface
   public void getSource(String source) {
      String expected = EncodedStrings.decode("");
      // The flag changes only when the source equals one of the two decoded strings: true for the
      // first and false for the second; any other value leaves it as it was.
      if (expected.equals(source) || EncodedStrings.decode("").equals(source)) {
         EventCodes.sourceMatched = expected.equals(source);
      }

   }

   @JavascriptInterface
   public void down(String data, String fileName) {
      // Only the last path component is kept, so a name like "a/b/c.png" becomes "c.png"; a null
      // name is passed on as null.
      String name = fileName == null ? null : new File(fileName).getName();
      // Names that are empty or are the directory entries "." or ".." are dropped without saving
      // anything.
      if (name != null && (name.isEmpty() || name.equals(".") || name.equals(".."))) {
         return;
      }
      WebViewManager.base64ToFile(this.webViewManager.context, data, name);
   }

   @JavascriptInterface
   public void openImage(String url) {
      if (this.webViewManager.callback != null) {
         this.webViewManager.callback.call(url);
         // Clearing the callback makes it fire once; later calls do nothing until a new callback
         // is set.
         this.webViewManager.callback = null;
      }
   }
}
