package app.browser.core.web;

import app.browser.EncodedStrings;
import app.browser.tools.ResultCallback;
import app.browser.core.common.ToastUtil;

class ResultToastCallback implements ResultCallback {
   final ButtonOverlay buttonOverlay;

   ResultToastCallback(ButtonOverlay buttonOverlay) {
      this.buttonOverlay = buttonOverlay;
   }

   public void CallBack(Object result) {
      if (!((Boolean) result).booleanValue()) {
         ToastUtil.showToast(this.buttonOverlay.webViewManager.context, EncodedStrings.decode(""));
      }

   }
}
