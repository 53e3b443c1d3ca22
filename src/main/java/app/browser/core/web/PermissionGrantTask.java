package app.browser.core.web;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

class PermissionGrantTask implements Runnable {
   final WebChromeHandler buttonOverlay;
   final PermissionRequest request;

   PermissionGrantTask(WebChromeHandler buttonOverlay, PermissionRequest request) {
      this.buttonOverlay = buttonOverlay;
      this.request = request;
   }

   public void run() {
      String[] resources = this.request.getResources();
      this.buttonOverlay.requestPermissions(resources);
      this.request.grant(this.request.getResources());
   }
}
