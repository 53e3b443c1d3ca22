package app.browser.core.web;

import app.browser.EncodedStrings;
import app.browser.tools.ResultCallback;
import app.browser.tools.ToastUtil;

class ResultToastCallback implements ResultCallback {
   final WebChromeHandler buttonOverlay;

   ResultToastCallback(WebChromeHandler buttonOverlay) {
      this.buttonOverlay = buttonOverlay;
   }

   public void CallBack(Object result) {
      if (!((Boolean) result).booleanValue()) {
         ToastUtil.showToast(this.buttonOverlay.webViewManager.context, EncodedStrings.decode(""));
      }

   }
}
