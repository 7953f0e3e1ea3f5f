/*
 * Connects LivestreamActivity to its layout. Five view fields and the send button are looked up as
 * required. The chat toggle, sticker, exit and invite buttons are optional and get a debounced
 * click listener only when the layout contains them. Each clickable view is kept in a field so
 * that unbind can detach its listener; unbind then clears the activity's view fields, and a second
 * unbind throws.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.klikfilm.app.R;

public class LivestreamActivity_ViewBinding implements Unbinder {
  private LivestreamActivity target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener; the
   * optional ones stay null when the view is absent.
   */
  private View view7f0900cd;

  private View view7f090119;

  private View view7f09013d;

  private View view7f09013e;

  private View view7f090144;

  public LivestreamActivity_ViewBinding(LivestreamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivestreamActivity_ViewBinding(final LivestreamActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when the id is missing or the view has the wrong type, so these
    // views must be present in the layout.
    target.noLive = Utils.findRequiredView(source, R.id.no_live, "field 'noLive'");
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCounter'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_text, "field 'editText'", EditText.class);
    target.liveChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_livechat, "field 'liveChatRecyclerView'", RecyclerView.class);
    target.layoutChat = Utils.findRequiredView(source, R.id.layout_chat, "field 'layoutChat'");
    // The field is assigned from the lookup before the null check, while the toggle listener is
    // attached only when the view exists.
    view = source.findViewById(R.id.iv_toggle_livechat);
    target.ivControlLayoutChat = Utils.castView(view, R.id.iv_toggle_livechat, "field 'ivControlLayoutChat'", ImageView.class);
    if (view != null) {
      view7f0900cd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleLiveChat();
        }
      });
    }
    view = source.findViewById(R.id.btn_sticker);
    if (view != null) {
      view7f090119 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onStickerClick();
        }
      });
    }
    // Unlike the buttons around it, the send button is required, so unbind clears its listener
    // without a null check.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onBtnSendClicked'");
    view7f09013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSendClicked();
      }
    });
    view = source.findViewById(R.id.btn_exit);
    if (view != null) {
      view7f09013e = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBtnExitClicked();
        }
      });
    }
    view = source.findViewById(R.id.btn_invite);
    if (view != null) {
      view7f090144 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onActionShareClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    LivestreamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noLive = null;
    target.tvCounter = null;
    target.editText = null;
    target.liveChatRecyclerView = null;
    target.layoutChat = null;
    target.ivControlLayoutChat = null;

    // Optional views are null-checked here because their fields stay null when the layout lacked
    // them at bind time.
    if (view7f0900cd != null) {
      view7f0900cd.setOnClickListener(null);
      view7f0900cd = null;
    }
    if (view7f090119 != null) {
      view7f090119.setOnClickListener(null);
      view7f090119 = null;
    }
    view7f09013d.setOnClickListener(null);
    view7f09013d = null;
    if (view7f09013e != null) {
      view7f09013e.setOnClickListener(null);
      view7f09013e = null;
    }
    if (view7f090144 != null) {
      view7f090144.setOnClickListener(null);
      view7f090144 = null;
    }
  }
}
