/*
 * Binds one subscription plan to a card inflated from item_plans, choosing between two layouts.
 * Plans the user neither owns nor is currently subscribed to get a row of gateway price slots and
 * a pay button. Other plans get a single price line plus expiry, total and billing date, and a
 * button whose text and enabled state follow the one-time, free and cancelled flags. The adapter
 * creates holders through newInstance and calls onBindHolder for each position. Because holders
 * are recycled, every bind resets the views it may later show, and button clicks go to the
 * adapter's listener with the bound item and position.
 */
package com.quarania.streamview.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseViewHolder;
import com.quarania.streamview.data.bean.PlanItem;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;

public class PlanItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<PlanItem> {
    /**
     * View references are looked up once in the constructor, so each bind only sets text and
     * visibility. Which slot views carry which gateway depends on the flag combination in
     * onBindHolder.
     */
    TextView planTitleView, planPriceView, planExpiresView, totalAmountView, freeSubscribedView, planDesView, planDurationView, planAccountsView, billingDateView, cancelledPromptView, planPriceZeroName, planPriceFirstName, planPriceSecondName, planPriceThirdName;
    LinearLayout planBgView, viewPlansPriceLayout, planZeroParent, planSecondParent, planThirdParent;
    TextView planPriceZero, planPriceFirst, planPriceSecond, planPriceThird;
    Button payBtn;
    /**
     * Context of the inflated item view, used for every string, color and other resource lookup
     * while binding.
     */
    private Context context;

    /**
     * Private, so holders are only made through newInstance, which supplies the item_plans view
     * whose ids every lookup below must match. An id missing from that layout leaves its field
     * null, and the first bind that touches it throws.
     */
    private PlanItemHolder(View view) {
        super(view);
        context = view.getContext();

        planTitleView = view.findViewById(R.id.plan_title);
        planBgView = view.findViewById(R.id.plan_background);
        planPriceView = view.findViewById(R.id.plan_price);
        viewPlansPriceLayout = view.findViewById(R.id.view_plans_price_layout);

        planZeroParent = view.findViewById(R.id.plan_zero_parent);
        planPriceZero = view.findViewById(R.id.plan_price_zero);
        planPriceZeroName = view.findViewById(R.id.plan_price_zero_name);

        planSecondParent = view.findViewById(R.id.plan_second_parent);
        planPriceSecond = view.findViewById(R.id.plan_price_second);
        planPriceSecondName = view.findViewById(R.id.plan_price_second_name);

        planThirdParent = view.findViewById(R.id.plan_third_parent);
        planPriceThird = view.findViewById(R.id.plan_price_third);
        planPriceThirdName = view.findViewById(R.id.plan_price_third_name);

        planPriceFirst = view.findViewById(R.id.plan_price_first);
        planPriceFirstName = view.findViewById(R.id.plan_price_first_name);

        planExpiresView = view.findViewById(R.id.plan_expires);
        totalAmountView = view.findViewById(R.id.total_amt);
        freeSubscribedView = view.findViewById(R.id.free_subscribed_view);
        planDesView = view.findViewById(R.id.plan_des);
        planDurationView = view.findViewById(R.id.plan_duration);
        planAccountsView = view.findViewById(R.id.plan_accounts);
        billingDateView = view.findViewById(R.id.billing_date);
        payBtn = view.findViewById(R.id.btn_pay);
        cancelledPromptView = view.findViewById(R.id.cancelled_prompt);
    }

    public static PlanItemHolder newInstance(ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView adds the item view to the list
        // itself. The parent is still passed so the layout's root parameters are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plans, parent, false);
        return new PlanItemHolder(view);
    }

    @Override
    public void onBindHolder(final PlanItem item, final int position, final OnItemClickListener<PlanItem> listener) {
        // A null item binds nothing, so the card keeps the texts, visibilities and click listener
        // from its previous bind.
        if (item != null) {
            planTitleView.setText(item.getTitle());
            // These texts are formatted before the branches below decide visibility, so the expiry
            // and total strings are set even on cards that later hide them.
            planExpiresView.setText(String.format(context.getResources().getString(R.string.plan_item_expires_on), item.getExpiryData()));
            totalAmountView.setText(String.format(context.getResources().getString(R.string.plan_item_total_amount), Utils.getCurrency(item.getCurrency()), String.valueOf(item.getTotalAmount())));
            planDesView.setText(item.getDescription());
            planDurationView.setText(String.format(context.getResources().getString(R.string.plan_item_duration), item.getPlan(), item.getSubscriptionType()));
            planAccountsView.setText(String.format(context.getResources().getString(R.string.plan_item_accounts), String.valueOf(item.getNoOfAccount())));

            // Reset before branching because holders are recycled: these three views start hidden,
            // and only the branches that need them turn them back on.
            cancelledPromptView.setVisibility(View.GONE);
            billingDateView.setVisibility(View.GONE);
            freeSubscribedView.setVisibility(View.GONE);

            // Offer layout for plans the user does not hold. isMine true, or isCurrentlySubscribed
            // equal to 1, sends the item to the owned layout in the else branch instead.
            if (!item.isMine() && item.getIsCurrentlySubscribed() != 1) {
                freeSubscribedView.setVisibility(View.GONE);
                cancelledPromptView.setVisibility(View.GONE);
                billingDateView.setVisibility(View.GONE);

                planPriceView.setVisibility(View.GONE);
                viewPlansPriceLayout.setVisibility(View.VISIBLE);
                planExpiresView.setVisibility(View.GONE);
                totalAmountView.setVisibility(View.GONE);
                payBtn.setText(context.getResources().getString(R.string.btn_pay_text));
                payBtn.setVisibility(View.VISIBLE);

                // The three flags select the gateway prices to offer, and each of the eight 0/1
                // combinations below picks which slot containers show and which amount, currency
                // and gateway label fill them. Flag values other than 0 and 1 match no branch, so
                // slot visibility and texts stay as they were.
                int amountVisible = item.getAmountVisible();
                int paypalVisible = item.getPaypalVisible();
                int walesipayVisible = item.getWalesipayVisible();

                // All three enabled: the first slot takes the base amount with the gateway_mpaisa
                // label, the second takes PayPal and the third takes WalesiPay, while the zero
                // container is hidden.
                if (amountVisible == 1 && paypalVisible == 1 && walesipayVisible == 1) {
                    planZeroParent.setVisibility(View.GONE);
                    planSecondParent.setVisibility(View.VISIBLE);
                    planThirdParent.setVisibility(View.VISIBLE);

                    planPriceFirst.setText(String.format(context.getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getCurrency()), String.valueOf(item.getAmount())));
                    planPriceFirstName.setText(context.getResources().getString(R.string.gateway_mpaisa));

                    planPriceSecond.setText(String.format(context.getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getPayPalCurrency()), String.valueOf(item.getPayPalAmount())));
                    planPriceSecondName.setText(context.getResources().getString(R.string.gateway_paypal));

                    planPriceThird.setText(String.format(context.getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getWalesiPayCurrency()), String.valueOf(item.getWalesiPayAmount())));
                    planPriceThirdName.setText(context.getResources().getString(R.string.gateway_walesipay));
                } else if (amountVisible == 0 && paypalVisible == 0 && walesipayVisible == 0) {
                    planZeroParent.setVisibility(View.GONE);
                    planSecondParent.setVisibility(View.GONE);
                    planThirdParent.setVisibility(View.GONE);
                } else if (amountVisible == 0 && paypalVisible == 0 && walesipayVisible == 1) {
                    planZeroParent.setVisibility(View.VISIBLE);
                    planSecondParent.setVisibility(View.GONE);
                    planThirdParent.setVisibility(View.GONE);

                    planPriceZero.setText(String.format(context.getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getWalesiPayCurrency()), String.valueOf(item.getWalesiPayAmount())));
                    planPriceZeroName.setText(context.getResources().getString(R.string.gateway_walesipay));
                } else if (amountVisible == 0 && paypalVisible == 1 && walesipayVisible == 0) {
                    planZeroParent.setVisibility(View.VISIBLE);
                    planSecondParent.setVisibility(View.GONE);
                    planThirdParent.setVisibility(View.GONE);

                    planPriceZero.setText(String.format(context.getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getPayPalCurrency()), String.valueOf(item.getPayPalAmount())));
                    planPriceZeroName.setText(context.getResources().getString(R.string.gateway_paypal));
                } else if (amountVisible == 0 && paypalVisible == 1 && walesipayVisible == 1) {
                    planZeroParent.setVisibility(View.GONE);
                    planSecondParent.setVisibility(View.VISIBLE);
                    planThirdParent.setVisibility(View.GONE);

                    planPriceFirst.setText(String.format(context.getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getPayPalCurrency()), String.valueOf(item.getPayPalAmount())));
                    planPriceFirstName.setText(context.getResources().getString(R.string.gateway_paypal));

                    planPriceSecond.setText(String.format(context.getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getWalesiPayCurrency()), String.valueOf(item.getWalesiPayAmount())));
                    planPriceSecondName.setText(context.getResources().getString(R.string.gateway_walesipay));
                } else if (amountVisible == 1 && paypalVisible == 0 && walesipayVisible == 0) {
                    planZeroParent.setVisibility(View.VISIBLE);
                    planSecondParent.setVisibility(View.GONE);
                    planThirdParent.setVisibility(View.GONE);

                    planPriceZero.setText(String.format(context.getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getCurrency()), String.valueOf(item.getAmount())));
                    planPriceZeroName.setText(context.getResources().getString(R.string.gateway_mpaisa));
                } else if (amountVisible == 1 && paypalVisible == 0 && walesipayVisible == 1) {
                    planZeroParent.setVisibility(View.GONE);
                    planSecondParent.setVisibility(View.VISIBLE);
                    planThirdParent.setVisibility(View.GONE);

                    planPriceFirst.setText(String.format(context.getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getCurrency()), String.valueOf(item.getAmount())));
                    planPriceFirstName.setText(context.getResources().getString(R.string.gateway_mpaisa));

                    planPriceSecond.setText(String.format(context.getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getWalesiPayCurrency()), String.valueOf(item.getWalesiPayAmount())));
                    planPriceSecondName.setText(context.getResources().getString(R.string.gateway_walesipay));
                } else if (amountVisible == 1 && paypalVisible == 1 && walesipayVisible == 0) {
                    planZeroParent.setVisibility(View.GONE);
                    planSecondParent.setVisibility(View.VISIBLE);
                    planThirdParent.setVisibility(View.GONE);

                    planPriceFirst.setText(String.format(context.getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getCurrency()), String.valueOf(item.getAmount())));
                    planPriceFirstName.setText(context.getResources().getString(R.string.gateway_mpaisa));

                    planPriceSecond.setText(String.format(context.getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getPayPalCurrency()), String.valueOf(item.getPayPalAmount())));
                    planPriceSecondName.setText(context.getResources().getString(R.string.gateway_paypal));
                }
            } else {
                // Owned or currently subscribed layout: the single price line replaces the gateway
                // slots.
                planPriceView.setVisibility(View.VISIBLE);
                viewPlansPriceLayout.setVisibility(View.GONE);

                // The expiry line shows only when the expiry string is non-empty, and
                // TextUtils.isEmpty treats null as empty too.
                if (TextUtils.isEmpty(item.getExpiryData())) {
                    planExpiresView.setVisibility(View.GONE);
                } else {
                    planExpiresView.setVisibility(View.VISIBLE);
                }

                // A total of exactly zero hides the total line, and any other value shows it.
                if (item.getTotalAmount() == 0) {
                    totalAmountView.setVisibility(View.GONE);
                } else {
                    totalAmountView.setVisibility(View.VISIBLE);
                }

                // One-time purchases hide the pay button and show the subscribed view. A paid one
                // (isFree not 1) also shows the billing date in the subscription_expiry_date
                // format, while a free one hides it.
                if (item.getOneTime() == 1) {
                    payBtn.setText(context.getResources().getString(R.string.btn_pay_text));
                    payBtn.setVisibility(View.GONE);
                    freeSubscribedView.setVisibility(View.VISIBLE);
                    if (item.getIsFree() == 1) {
                        billingDateView.setVisibility(View.GONE);
                    } else {
                        billingDateView.setVisibility(View.VISIBLE);
                        billingDateView.setText(String.format(context.getResources().getString(R.string.subscription_expiry_date), item.getBillingDate()));
                    }
                } else {

                    // Recurring plan: a free one shows only the subscribed view, and a paid one
                    // branches on the cancelled flag.
                    if (item.getIsFree() == 1) {
                        freeSubscribedView.setVisibility(View.VISIBLE);
                        payBtn.setVisibility(View.GONE);
                        billingDateView.setVisibility(View.GONE);
                    } else {
                        // Active paid subscription (cancelled 0): the button becomes an enabled
                        // cancel action, and the billing line uses the next_billing_date format. A
                        // click still reaches the listener with the same arguments as a pay click.
                        if (item.getCancelled() == 0) {
                            payBtn.setText(context.getResources().getString(R.string.cancel_subscribe));
                            payBtn.setVisibility(View.VISIBLE);
                            payBtn.setEnabled(true);
                            freeSubscribedView.setVisibility(View.VISIBLE);
                            billingDateView.setVisibility(View.VISIBLE);
                            cancelledPromptView.setVisibility(View.GONE);
                            billingDateView.setText(String.format(context.getResources().getString(R.string.next_billing_date), item.getBillingDate()));
                        } else {
                            freeSubscribedView.setVisibility(View.GONE);
                            billingDateView.setVisibility(View.GONE);
                            cancelledPromptView.setVisibility(View.VISIBLE);
                            payBtn.setEnabled(false);
                            payBtn.setVisibility(View.VISIBLE);
                            payBtn.setText(context.getResources().getString(R.string.cancelled_subscribe));
                            cancelledPromptView.setText(String.format(context.getResources().getString(R.string.cancelled_dialog_message), item.getBillingDate()));
                        }
                    }
                }

                // The price line always uses the base amount and currency, whatever the gateway
                // flags are.
                planPriceView.setText(String.format(context.getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getCurrency()), String.valueOf(item.getAmount())));
            }

            // Popular plans (status 1) get the red background and all others get colorPrimary.
            // Both cases set a color, so a recycled card never keeps the previous one.
            if (item.getPopularStatus() == 1) {
                planBgView.setBackgroundColor(context.getResources().getColor(R.color.red));
            } else {
                planBgView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }

            // The listener is attached again on every bind, capturing this item and position. With
            // a null listener, clicks do nothing.
            payBtn.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            });
        }
    }
}
