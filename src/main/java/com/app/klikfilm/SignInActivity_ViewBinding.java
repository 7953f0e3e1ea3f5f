/*
 * Connects the views of the sign-in layout to the fields of SignInActivity and routes the USSD
 * text and submit button clicks to its handler methods. The constructor looks up each required
 * view by id and casts it, and unbind reverses all of it. unbind can be called only once per
 * binding.
 */
package com.app.klikfilm;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.klikfilm.view.CustomTextView;

import net.klikfilm.app.R;

public class SignInActivity_ViewBinding extends SearchTopBarActivity_ViewBinding {
    private SignInActivity target;

    private View ussdView;
    private View submitButtonView;

    /**
     * Uses the activity's decor view as the root for every lookup.
     */
    public SignInActivity_ViewBinding(SignInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        super(target, source);
        this.target = target;
        target.topBarContainer = Utils.findRequiredView(source, R.id.top_bar_container, "field 'topBarContainer'");
        target.tokenInput = Utils.findRequiredViewAsType(source, R.id.token_input, "field 'tokenInput'", EditText.class);

        // The USSD view is both a field and a click target, so it is found once, then cast for the
        // field and kept for removing its listener later.
        View view = Utils.findRequiredView(source, R.id.tv_ussd, "field 'tvUssd' and method 'onUssdClick'");
        target.tvUssd = Utils.castView(view, R.id.tv_ussd, "field 'tvUssd'", TextView.class);
        ussdView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap dials only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUssdClick();
            }
        });
        target.tvPrice =  Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", CustomTextView.class);
        target.tvInfo1 =  Utils.findRequiredViewAsType(source, R.id.tv_info_1, "field 'tvInfo1'", CustomTextView.class);
        target.tvInfo2 =  Utils.findRequiredViewAsType(source, R.id.tv_info_2, "field 'tvInfo2'", CustomTextView.class);


        // The submit button is never stored on the activity; it is kept here only so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.code_submit_btn, "method 'onSubmitButtonClick'");
        submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarContainer = null;
        target.tokenInput = null;
        target.tvUssd = null;
        target.tvPrice = null;
        target.tvInfo1 = null;
        target.tvInfo2 = null;


        // Removing the listeners drops their references to the activity, so the views do not keep
        // it alive.
        ussdView.setOnClickListener(null);
        ussdView = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;

        super.unbind();
    }
}
