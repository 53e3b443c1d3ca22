/*
 * Click listener that opens the container's search view, passing in the URL of the current
 * WebView, which must not be null.
 */
package app.browser.core.web;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
   final WebViewContainer webViewContainer;

   SearchClickListener(WebViewContainer webViewContainer) {
      this.webViewContainer = webViewContainer;
   }

   public void onClick(View view) {
      this.webViewContainer.showSearch(this.webViewContainer.webView.getUrl());
   }
}
