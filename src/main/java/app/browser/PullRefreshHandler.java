/*
 * Pull-to-refresh hook for the web view. A pull is allowed only when the web view exists and is
 * scrolled to its very top (scroll Y of 0). A refresh reloads the page.
 */
package app.browser;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final BrowserActivity browserActivity;
    final PtrClassicFrameLayout ptrFrame;

    PullRefreshHandler(BrowserActivity browserActivity, PtrClassicFrameLayout ptrFrame) {
        this.browserActivity = browserActivity;
        this.ptrFrame = ptrFrame;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return browserActivity.webView != null && browserActivity.webView.getWebScrollY() == 0;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        browserActivity.webView.reload();
        // Completion is signalled right after the reload is requested, not when the page finishes,
        // so the header retracts at once.
        ptrFrame.refreshComplete();
    }
}
