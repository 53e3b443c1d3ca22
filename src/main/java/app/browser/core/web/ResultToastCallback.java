/*
 * Result callback that shows a decoded toast message only when the result is false; a true result
 * is ignored.
 */
package app.browser.core.web;

import app.browser.EncodedStrings;
import app.browser.tools.ResultCallback;
import app.browser.tools.ToastUtil;

class ResultToastCallback implements ResultCallback {
   final WebChromeHandler chromeClient;

   ResultToastCallback(WebChromeHandler chromeClient) {
      this.chromeClient = chromeClient;
   }

   public void CallBack(Object result) {
      // A null or non-Boolean result throws here, so callers must pass a Boolean.
      if (!(Boolean) result) {
         ToastUtil.showToast(this.chromeClient.webViewManager.context, EncodedStrings.decode(""));
      }

   }
}
