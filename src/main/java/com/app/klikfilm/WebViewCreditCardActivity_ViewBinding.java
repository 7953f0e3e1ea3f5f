/*
 * Binds the WebView with id wv_content to WebViewCreditCardActivity.wvContent and clears that
 * field again on unbind.
 */
package com.app.klikfilm;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class WebViewCreditCardActivity_ViewBinding implements Unbinder {
  private WebViewCreditCardActivity target;

  @UiThread
  public WebViewCreditCardActivity_ViewBinding(WebViewCreditCardActivity target) {
    // With no explicit source view, the activity's whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewCreditCardActivity_ViewBinding(WebViewCreditCardActivity target, View source) {
    this.target = target;

    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewCreditCardActivity target = this.target;
    // A second unbind throws, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvContent = null;
  }
}
