/*
 * Holds typed references to the views of the item_plans layout, so callers can read and set plan
 * fields without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves twenty-six child views by id in a fixed order. It stops at the first one that is absent
 * and throws with that id's resource name, so a binding exists only when every view was found. The
 * fields are final and are set once by the private constructor, so a binding always points at the
 * same view objects.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

/**
 * The private constructor is called only from bind, after each lookup has returned non-null, so
 * every public field is non-null for any instance a caller can hold.
 */
@SuppressWarnings("ALL")
public final class ItemPlansBinding implements ViewBinding {
    /**
     * The inflated layout root, kept private and exposed only through getRoot. bind casts the
     * given root to LinearLayout, so the top element of item_plans must be a LinearLayout or a
     * subclass of it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field maps to the child with the matching id in item_plans: billingDate to
     * billing_date, btnPay to btn_pay, planPriceZeroName to plan_price_zero_name, and so on.
     * Renaming an id in the layout breaks the matching R.id reference in bind.
     */
    @NonNull
    public final TextView billingDate;

    @NonNull
    public final Button btnPay;

    @NonNull
    public final TextView cancelledPrompt;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView freeSubscribedView;

    @NonNull
    public final TextView planAccounts;

    @NonNull
    public final LinearLayout planBackground;

    @NonNull
    public final TextView planDes;

    @NonNull
    public final TextView planDuration;

    @NonNull
    public final TextView planExpires;

    @NonNull
    public final TextView planPrice;

    @NonNull
    public final TextView planPriceFirst;

    @NonNull
    public final TextView planPriceFirstName;

    @NonNull
    public final TextView planPriceSecond;

    @NonNull
    public final TextView planPriceSecondName;

    @NonNull
    public final TextView planPriceThird;

    @NonNull
    public final TextView planPriceThirdName;

    @NonNull
    public final TextView planPriceUnknown;

    @NonNull
    public final TextView planPriceZero;

    @NonNull
    public final TextView planPriceZeroName;

    @NonNull
    public final LinearLayout planSecondParent;

    @NonNull
    public final LinearLayout planThirdParent;

    @NonNull
    public final TextView planTitle;

    @NonNull
    public final LinearLayout planZeroParent;

    @NonNull
    public final TextView totalAmt;

    @NonNull
    public final LinearLayout viewPlansPriceLayout;

    /**
     * Only stores the references; it does no lookup or validation itself and relies on bind having
     * rejected any null first.
     */
    private ItemPlansBinding(@NonNull LinearLayout rootView, @NonNull TextView billingDate,
            @NonNull Button btnPay, @NonNull TextView cancelledPrompt, @NonNull CardView card,
            @NonNull TextView freeSubscribedView, @NonNull TextView planAccounts,
            @NonNull LinearLayout planBackground, @NonNull TextView planDes,
            @NonNull TextView planDuration, @NonNull TextView planExpires,
            @NonNull TextView planPrice, @NonNull TextView planPriceFirst,
            @NonNull TextView planPriceFirstName, @NonNull TextView planPriceSecond,
            @NonNull TextView planPriceSecondName, @NonNull TextView planPriceThird,
            @NonNull TextView planPriceThirdName, @NonNull TextView planPriceUnknown,
            @NonNull TextView planPriceZero, @NonNull TextView planPriceZeroName,
            @NonNull LinearLayout planSecondParent, @NonNull LinearLayout planThirdParent,
            @NonNull TextView planTitle, @NonNull LinearLayout planZeroParent,
            @NonNull TextView totalAmt, @NonNull LinearLayout viewPlansPriceLayout) {
        this.rootView = rootView;
        this.billingDate = billingDate;
        this.btnPay = btnPay;
        this.cancelledPrompt = cancelledPrompt;
        this.card = card;
        this.freeSubscribedView = freeSubscribedView;
        this.planAccounts = planAccounts;
        this.planBackground = planBackground;
        this.planDes = planDes;
        this.planDuration = planDuration;
        this.planExpires = planExpires;
        this.planPrice = planPrice;
        this.planPriceFirst = planPriceFirst;
        this.planPriceFirstName = planPriceFirstName;
        this.planPriceSecond = planPriceSecond;
        this.planPriceSecondName = planPriceSecondName;
        this.planPriceThird = planPriceThird;
        this.planPriceThirdName = planPriceThirdName;
        this.planPriceUnknown = planPriceUnknown;
        this.planPriceZero = planPriceZero;
        this.planPriceZeroName = planPriceZeroName;
        this.planSecondParent = planSecondParent;
        this.planThirdParent = planThirdParent;
        this.planTitle = planTitle;
        this.planZeroParent = planZeroParent;
        this.totalAmt = totalAmt;
        this.viewPlansPriceLayout = viewPlansPriceLayout;
    }

    /**
     * Returns the same object that was passed to bind. When inflate was called with attachToParent
     * false, this is the view the caller must attach itself.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_ attributes on the root element are not turned into layout
     * parameters, and the view is attached nowhere.
     */
    @NonNull
    public static ItemPlansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, so parent only supplies layout
     * parameters and inflate returns the layout root rather than parent. Attaching, if asked for,
     * happens afterwards with addView.
     */
    @NonNull
    public static ItemPlansBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_plans, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws only after the view has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order inside the labeled block. The first null
     * lookup breaks out while id still holds that view's id, and the code after the block turns it
     * into the exception. Reaching the return means all twenty-six views were found.
     */
    @NonNull
    public static ItemPlansBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that the error path after it can read which lookup
        // failed.
        int id;
        missingId: {
            id = R.id.billing_date;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself. Its result is cast to the declared type, so a child that has this id but is
            // of another view class fails with ClassCastException instead of taking the missing-id
            // path.
            TextView billingDate = ViewBindings.findChildViewById(rootView, id);
            if (billingDate == null) {
                // Leaves the missingId block, skipping every later lookup and the return, so only
                // this first missing id gets reported.
                break missingId;
            }

            id = R.id.btn_pay;
            Button btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.cancelled_prompt;
            TextView cancelledPrompt = ViewBindings.findChildViewById(rootView, id);
            if (cancelledPrompt == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.free_subscribed_view;
            TextView freeSubscribedView = ViewBindings.findChildViewById(rootView, id);
            if (freeSubscribedView == null) {
                break missingId;
            }

            id = R.id.plan_accounts;
            TextView planAccounts = ViewBindings.findChildViewById(rootView, id);
            if (planAccounts == null) {
                break missingId;
            }

            id = R.id.plan_background;
            LinearLayout planBackground = ViewBindings.findChildViewById(rootView, id);
            if (planBackground == null) {
                break missingId;
            }

            id = R.id.plan_des;
            TextView planDes = ViewBindings.findChildViewById(rootView, id);
            if (planDes == null) {
                break missingId;
            }

            id = R.id.plan_duration;
            TextView planDuration = ViewBindings.findChildViewById(rootView, id);
            if (planDuration == null) {
                break missingId;
            }

            id = R.id.plan_expires;
            TextView planExpires = ViewBindings.findChildViewById(rootView, id);
            if (planExpires == null) {
                break missingId;
            }

            id = R.id.plan_price;
            TextView planPrice = ViewBindings.findChildViewById(rootView, id);
            if (planPrice == null) {
                break missingId;
            }

            id = R.id.plan_price_first;
            TextView planPriceFirst = ViewBindings.findChildViewById(rootView, id);
            if (planPriceFirst == null) {
                break missingId;
            }

            id = R.id.plan_price_first_name;
            TextView planPriceFirstName = ViewBindings.findChildViewById(rootView, id);
            if (planPriceFirstName == null) {
                break missingId;
            }

            id = R.id.plan_price_second;
            TextView planPriceSecond = ViewBindings.findChildViewById(rootView, id);
            if (planPriceSecond == null) {
                break missingId;
            }

            id = R.id.plan_price_second_name;
            TextView planPriceSecondName = ViewBindings.findChildViewById(rootView, id);
            if (planPriceSecondName == null) {
                break missingId;
            }

            id = R.id.plan_price_third;
            TextView planPriceThird = ViewBindings.findChildViewById(rootView, id);
            if (planPriceThird == null) {
                break missingId;
            }

            id = R.id.plan_price_third_name;
            TextView planPriceThirdName = ViewBindings.findChildViewById(rootView, id);
            if (planPriceThirdName == null) {
                break missingId;
            }

            id = R.id.plan_price_unknown;
            TextView planPriceUnknown = ViewBindings.findChildViewById(rootView, id);
            if (planPriceUnknown == null) {
                break missingId;
            }

            id = R.id.plan_price_zero;
            TextView planPriceZero = ViewBindings.findChildViewById(rootView, id);
            if (planPriceZero == null) {
                break missingId;
            }

            id = R.id.plan_price_zero_name;
            TextView planPriceZeroName = ViewBindings.findChildViewById(rootView, id);
            if (planPriceZeroName == null) {
                break missingId;
            }

            id = R.id.plan_second_parent;
            LinearLayout planSecondParent = ViewBindings.findChildViewById(rootView, id);
            if (planSecondParent == null) {
                break missingId;
            }

            id = R.id.plan_third_parent;
            LinearLayout planThirdParent = ViewBindings.findChildViewById(rootView, id);
            if (planThirdParent == null) {
                break missingId;
            }

            id = R.id.plan_title;
            TextView planTitle = ViewBindings.findChildViewById(rootView, id);
            if (planTitle == null) {
                break missingId;
            }

            id = R.id.plan_zero_parent;
            LinearLayout planZeroParent = ViewBindings.findChildViewById(rootView, id);
            if (planZeroParent == null) {
                break missingId;
            }

            id = R.id.total_amt;
            TextView totalAmt = ViewBindings.findChildViewById(rootView, id);
            if (totalAmt == null) {
                break missingId;
            }

            id = R.id.view_plans_price_layout;
            LinearLayout viewPlansPriceLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewPlansPriceLayout == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only here, after all lookups. A root of another
            // type therefore fails with ClassCastException only when every child was found; a
            // missing child is reported first.
            return new ItemPlansBinding((LinearLayout) rootView, billingDate, btnPay,
                    cancelledPrompt, card, freeSubscribedView, planAccounts, planBackground,
                    planDes, planDuration, planExpires, planPrice, planPriceFirst,
                    planPriceFirstName, planPriceSecond, planPriceSecondName, planPriceThird,
                    planPriceThirdName, planPriceUnknown, planPriceZero, planPriceZeroName,
                    planSecondParent, planThirdParent, planTitle, planZeroParent, totalAmt,
                    viewPlansPriceLayout);
        }
        // Example: if billing_date exists but btn_pay does not, id holds R.id.btn_pay here.
        // getResourceName then yields a name in the package:id/btn_pay form, and the message reads
        // "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is named, even when several views are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
