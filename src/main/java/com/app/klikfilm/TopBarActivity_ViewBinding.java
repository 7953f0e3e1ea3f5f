/*
 * Wires TopBarActivity's annotated view fields and click handlers to views found by id under a
 * source view. The constructor looks up each id, assigns the matching field and installs a
 * debouncing click listener that calls the activity's handler method. Each clickable view is also
 * kept in a private field, including those with no matching activity field, so unbind can detach
 * every listener. unbind nulls the activity's view fields, removes the listeners and may run only
 * once per binding.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.klikfilm.view.CustomTextView;

import net.klikfilm.app.R;

public class TopBarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  private TopBarActivity target;

  /**
   * The view... fields hold the clickable views solely so unbind can remove their listeners. Names
   * are used as they stand.
   */
  private View view7f0901e8;

  private View view7f0901eb;

  private View view7f0901e4;

  private View view7f0901f2;

  private View view7f0901e7;

  private View view7f0901ee;

  private View view7f090198;

  private View view7f0901e6;

  private View view7f0901ec;

  private View view7f09008b;

  private View view7f0901ef;

  private View view7f0901f0;

  private View view7f0901ea;

  private View view7f0901f1;

  @UiThread
  public TopBarActivity_ViewBinding(TopBarActivity target) {
    // With this constructor, lookups search the window's decor view, so any view in the activity's
    // window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopBarActivity_ViewBinding(final TopBarActivity target, View source) {
    this.target = target;

    View view;
    // cast_button is the only optional lookup, yielding null when the layout lacks it. This is why
    // TopBarActivity checks castButton for null everywhere.
    target.castButton = Utils.findOptionalViewAsType(source, R.id.cast_button, "field 'castButton'", MediaRouteButton.class);
    target.menuContainer = Utils.findRequiredView(source, R.id.menu_container, "field 'menuContainer'");
    target.topBarSpace = Utils.findRequiredView(source, R.id.top_bar_space, "field 'topBarSpace'");
    target.categoryMenuItemContainer = Utils.findRequiredViewAsType(source, R.id.category_menu_item_container, "field 'categoryMenuItemContainer'", LinearLayout.class);
    // A required lookup throws when the id is absent. The description string names the field and
    // method affected in the error message.
    view = Utils.findRequiredView(source, R.id.menu_home, "field 'menuHome' and method 'onClickMenuHome'");
    target.menuHome = view;
    view7f0901e8 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onClickMenuHome.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuHome();
      }
    });
    target.topBarLogo = Utils.findRequiredView(source, R.id.logo, "field 'topBarLogo'");
    view = Utils.findRequiredView(source, R.id.menu_login, "field 'menuLogin' and method 'onClickMenuLogin'");
    // castView checks that menu_login is a CustomTextView and reports the given description if it
    // is not.
    target.menuLogin = Utils.castView(view, R.id.menu_login, "field 'menuLogin'", CustomTextView.class);
    view7f0901eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_contact_us, "field 'supportContactUs' and method 'onClickMenuContactUs'");
    target.supportContactUs = view;
    view7f0901e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_tou, "field 'supportToU' and method 'onClickMenuTOU'");
    target.supportToU = view;
    view7f0901f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuTOU();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_faq, "field 'supportFaq' and method 'onClickMenuFAQ'");
    target.supportFaq = view;
    view7f0901e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuFAQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_priv, "field 'supportPrivacy' and method 'onClickMenuPrivacy'");
    target.supportPrivacy = view;
    view7f0901ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.kids_mode_menu_container, "field 'kidsModeMenuContainer' and method 'onClickKidsModeSwitch'");
    target.kidsModeMenuContainer = view;
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKidsModeSwitch();
      }
    });
    // The switch gets no click listener of its own. Taps are handled through
    // kids_mode_menu_container, which opens the PIN screen.
    target.kidsModeSwitch = Utils.findRequiredViewAsType(source, R.id.kids_mode_switch, "field 'kidsModeSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.menu_download, "field 'menuDownload' and method 'onClickMenuDownload'");
    target.menuDownload = Utils.castView(view, R.id.menu_download, "field 'menuDownload'", CustomTextView.class);
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_point, "field 'menuPoint' and method 'onPointClick'");
    target.menuPoint = Utils.castView(view, R.id.menu_point, "field 'menuPoint'", CustomTextView.class);
    view7f0901ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPointClick();
      }
    });
    // btn_menu and the four views after it bind only a method, not a field, so only the private
    // view field keeps a reference to each.
    view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onMenuButtonClick'");
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_register_premier, "method 'onClickMenuRegisterPremier'");
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuRegisterPremier();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_store, "method 'onStoreClick'");
    view7f0901f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_live, "method 'onLiveClick'");
    view7f0901ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_support, "method 'onClickMenuSupport'");
    view7f0901f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuSupport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBarActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbind. Any later access to
    // them will find null.
    target.castButton = null;
    target.menuContainer = null;
    target.topBarSpace = null;
    target.categoryMenuItemContainer = null;
    target.menuHome = null;
    target.topBarLogo = null;
    target.menuLogin = null;
    target.supportContactUs = null;
    target.supportToU = null;
    target.supportFaq = null;
    target.supportPrivacy = null;
    target.kidsModeMenuContainer = null;
    target.kidsModeSwitch = null;
    target.menuDownload = null;
    target.menuPoint = null;

    // Each stored view loses its listener before its reference is dropped, so no handler can call
    // into the activity afterwards.
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f0901ec.setOnClickListener(null);
    view7f0901ec = null;
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
    view7f0901f1.setOnClickListener(null);
    view7f0901f1 = null;
  }
}
