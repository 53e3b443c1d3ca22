/*
 * Click listener that reloads the container's current WebView and does nothing when no WebView has
 * been set.
 */
package app.browser.core.web;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
   final WebViewContainer webViewContainer;

   ReloadClickListener(WebViewContainer webViewContainer) {
      this.webViewContainer = webViewContainer;
   }

   public void onClick(View view) {
      if (this.webViewContainer.webView != null) {
         this.webViewContainer.webView.reload();
      }

   }
}
