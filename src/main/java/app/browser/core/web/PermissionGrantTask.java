/*
 * Runnable that answers a web page's permission request: it first asks the chrome handler to
 * request the matching app permissions, then grants all the resources the page asked for.
 */
package app.browser.core.web;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

class PermissionGrantTask implements Runnable {
   final WebChromeHandler chromeClient;
   final PermissionRequest request;

   PermissionGrantTask(WebChromeHandler chromeClient, PermissionRequest request) {
      this.chromeClient = chromeClient;
      this.request = request;
   }

   public void run() {
      String[] resources = this.request.getResources();
      this.chromeClient.requestPermissions(resources);
      this.request.grant(this.request.getResources());
   }
}
