/*
 * Binds the dialog_pay_plan layout to typed references. inflate builds the view tree from that
 * layout and passes its root to bind. bind looks up thirty-one child views by id and hands them,
 * with the root, to the private constructor, which stores each in a final field. Callers reach the
 * widgets through the public fields and reach the root through getRoot. Lookup is all-or-nothing:
 * if any listed id is absent below the root, bind throws NullPointerException naming that id, and
 * no binding object is made.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.cmsapp.R;

public final class DialogPayPlanBinding implements ViewBinding {
  /**
   * Holds the layout's top view, which bind casts to RelativeLayout. A layout whose top element is
   * another class therefore fails in bind with ClassCastException, not with the missing-id
   * exception.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final CheckBox dialogAgreeCheckbox;

  @NonNull
  public final TextView dialogAgreePayment;

  @NonNull
  public final ImageButton dialogCloseBtn;

  @NonNull
  public final ImageButton dialogCredits;

  /**
   * One of four AVLoadingIndicatorView fields. Each shares a name prefix with a clickable view and
   * a FrameLayout (dialogCredits*, dialogPaypal*, dialogTest*, dialogVodafone*), and bind requires
   * every member of each group to be present.
   */
  @NonNull
  public final AVLoadingIndicatorView dialogCreditsLoading;

  @NonNull
  public final FrameLayout dialogCreditsParent;

  @NonNull
  public final ImageButton dialogPaypal;

  @NonNull
  public final AVLoadingIndicatorView dialogPaypalLoading;

  @NonNull
  public final FrameLayout dialogPaypalParent;

  @NonNull
  public final TextView dialogPaypalText;

  @NonNull
  public final TextView dialogPlanGatewayMpaisa;

  @NonNull
  public final TextView dialogPlanGatewayPaypal;

  @NonNull
  public final TextView dialogPlanGatewayWalesipay;

  @NonNull
  public final LinearLayout dialogPlanPriceCrParent;

  @NonNull
  public final TextView dialogPlanPriceMpaisa;

  @NonNull
  public final LinearLayout dialogPlanPriceMpaisaParent;

  @NonNull
  public final TextView dialogPlanPricePaypal;

  @NonNull
  public final LinearLayout dialogPlanPricePaypalParent;

  @NonNull
  public final TextView dialogPlanPriceWalesipay;

  @NonNull
  public final TextView dialogPlanTitle;

  @NonNull
  public final TextView dialogSubscriptionDuration;

  @NonNull
  public final TextView dialogSubscriptionType;

  /**
   * This group differs from the other prefixed groups: its clickable view is a plain Button, not
   * an ImageButton, and its FrameLayout field ends in Layout rather than Parent.
   */
  @NonNull
  public final Button dialogTest;

  @NonNull
  public final FrameLayout dialogTestLayout;

  @NonNull
  public final AVLoadingIndicatorView dialogTestLoading;

  @NonNull
  public final ImageButton dialogVodafone;

  @NonNull
  public final AVLoadingIndicatorView dialogVodafoneLoading;

  @NonNull
  public final FrameLayout dialogVodafoneParent;

  @NonNull
  public final TextView dialogVodafoneText;

  @NonNull
  public final LinearLayout durationLayout;

  /**
   * Holds the very same object as rootView, because bind fills both from one cast of the root
   * view. Changing the view through either reference affects the same widget.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup before
   * calling. Parameters follow the same order as the field declarations.
   */
  private DialogPayPlanBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull CheckBox dialogAgreeCheckbox, @NonNull TextView dialogAgreePayment,
      @NonNull ImageButton dialogCloseBtn, @NonNull ImageButton dialogCredits,
      @NonNull AVLoadingIndicatorView dialogCreditsLoading, @NonNull FrameLayout dialogCreditsParent,
      @NonNull ImageButton dialogPaypal, @NonNull AVLoadingIndicatorView dialogPaypalLoading,
      @NonNull FrameLayout dialogPaypalParent, @NonNull TextView dialogPaypalText,
      @NonNull TextView dialogPlanGatewayMpaisa, @NonNull TextView dialogPlanGatewayPaypal,
      @NonNull TextView dialogPlanGatewayWalesipay,
      @NonNull LinearLayout dialogPlanPriceCrParent, @NonNull TextView dialogPlanPriceMpaisa,
      @NonNull LinearLayout dialogPlanPriceMpaisaParent,
      @NonNull TextView dialogPlanPricePaypal,
      @NonNull LinearLayout dialogPlanPricePaypalParent,
      @NonNull TextView dialogPlanPriceWalesipay, @NonNull TextView dialogPlanTitle,
      @NonNull TextView dialogSubscriptionDuration, @NonNull TextView dialogSubscriptionType,
      @NonNull Button dialogTest, @NonNull FrameLayout dialogTestLayout,
      @NonNull AVLoadingIndicatorView dialogTestLoading, @NonNull ImageButton dialogVodafone,
      @NonNull AVLoadingIndicatorView dialogVodafoneLoading,
      @NonNull FrameLayout dialogVodafoneParent, @NonNull TextView dialogVodafoneText,
      @NonNull LinearLayout durationLayout, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.card = card;
    this.dialogAgreeCheckbox = dialogAgreeCheckbox;
    this.dialogAgreePayment = dialogAgreePayment;
    this.dialogCloseBtn = dialogCloseBtn;
    this.dialogCredits = dialogCredits;
    this.dialogCreditsLoading = dialogCreditsLoading;
    this.dialogCreditsParent = dialogCreditsParent;
    this.dialogPaypal = dialogPaypal;
    this.dialogPaypalLoading = dialogPaypalLoading;
    this.dialogPaypalParent = dialogPaypalParent;
    this.dialogPaypalText = dialogPaypalText;
    this.dialogPlanGatewayMpaisa = dialogPlanGatewayMpaisa;
    this.dialogPlanGatewayPaypal = dialogPlanGatewayPaypal;
    this.dialogPlanGatewayWalesipay = dialogPlanGatewayWalesipay;
    this.dialogPlanPriceCrParent = dialogPlanPriceCrParent;
    this.dialogPlanPriceMpaisa = dialogPlanPriceMpaisa;
    this.dialogPlanPriceMpaisaParent = dialogPlanPriceMpaisaParent;
    this.dialogPlanPricePaypal = dialogPlanPricePaypal;
    this.dialogPlanPricePaypalParent = dialogPlanPricePaypalParent;
    this.dialogPlanPriceWalesipay = dialogPlanPriceWalesipay;
    this.dialogPlanTitle = dialogPlanTitle;
    this.dialogSubscriptionDuration = dialogSubscriptionDuration;
    this.dialogSubscriptionType = dialogSubscriptionType;
    this.dialogTest = dialogTest;
    this.dialogTestLayout = dialogTestLayout;
    this.dialogTestLoading = dialogTestLoading;
    this.dialogVodafone = dialogVodafone;
    this.dialogVodafoneLoading = dialogVodafoneLoading;
    this.dialogVodafoneParent = dialogVodafoneParent;
    this.dialogVodafoneText = dialogVodafoneText;
    this.durationLayout = durationLayout;
    this.relativeLayout = relativeLayout;
  }

  /**
   * Implements ViewBinding and narrows the return type to RelativeLayout, so callers need no cast
   * to use layout-specific methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The layout attributes on the root therefore get no
   * LayoutParams from a container, and the caller must place getRoot() wherever it is shown.
   */
  @NonNull
  public static DialogPayPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams from the root's layout attributes.
    // Passing false for attaching means the returned view is the layout root itself rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_pay_plan, parent, false);
    // When attachToParent is true, parent must be non-null, or this call fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has already been added to parent. If an id is missing, the
    // exception is thrown with the root still attached there.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere. rootView must be this layout's RelativeLayout
   * root, and each id is searched for among its descendants.
   */
  @NonNull
  public static DialogPayPlanBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is declared outside the labelled block so that it still holds the id whose lookup
    // returned null after a break. For example, if every view up to dialog_paypal_text is found
    // but dialog_plan_gateway_mpaisa is not, that id reaches the throw below.
    missingId: {
      // The order of these checks decides which id gets reported when several are missing: only
      // the first one in this sequence is named.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.dialog_agree_checkbox;
      CheckBox dialogAgreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dialogAgreeCheckbox == null) {
        break missingId;
      }

      id = R.id.dialog_agree_payment;
      TextView dialogAgreePayment = ViewBindings.findChildViewById(rootView, id);
      if (dialogAgreePayment == null) {
        break missingId;
      }

      id = R.id.dialog_close_btn;
      ImageButton dialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_credits;
      ImageButton dialogCredits = ViewBindings.findChildViewById(rootView, id);
      if (dialogCredits == null) {
        break missingId;
      }

      id = R.id.dialog_credits_loading;
      AVLoadingIndicatorView dialogCreditsLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreditsLoading == null) {
        break missingId;
      }

      id = R.id.dialog_credits_parent;
      FrameLayout dialogCreditsParent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreditsParent == null) {
        break missingId;
      }

      id = R.id.dialog_paypal;
      ImageButton dialogPaypal = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaypal == null) {
        break missingId;
      }

      id = R.id.dialog_paypal_loading;
      AVLoadingIndicatorView dialogPaypalLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaypalLoading == null) {
        break missingId;
      }

      id = R.id.dialog_paypal_parent;
      FrameLayout dialogPaypalParent = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaypalParent == null) {
        break missingId;
      }

      id = R.id.dialog_paypal_text;
      TextView dialogPaypalText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaypalText == null) {
        break missingId;
      }

      id = R.id.dialog_plan_gateway_mpaisa;
      TextView dialogPlanGatewayMpaisa = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlanGatewayMpaisa == null) {
        break missingId;
      }

      id = R.id.dialog_plan_gateway_paypal;
      TextView dialogPlanGatewayPaypal = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlanGatewayPaypal == null) {
        break missingId;
      }

      id = R.id.dialog_plan_gateway_walesipay;
      TextView dialogPlanGatewayWalesipay = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlanGatewayWalesipay == null) {
        break missingId;
      }

      id = R.id.dialog_plan_price_cr_parent;
      LinearLayout dialogPlanPriceCrParent = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlanPriceCrParent == null) {
        break missingId;
      }

      id = R.id.dialog_plan_price_mpaisa;
      TextView dialogPlanPriceMpaisa = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlanPriceMpaisa == null) {
        break missingId;
      }

      id = R.id.dialog_plan_price_mpaisa_parent;
      LinearLayout dialogPlanPriceMpaisaParent = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlanPriceMpaisaParent == null) {
        break missingId;
      }

      id = R.id.dialog_plan_price_paypal;
      TextView dialogPlanPricePaypal = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlanPricePaypal == null) {
        break missingId;
      }

      id = R.id.dialog_plan_price_paypal_parent;
      LinearLayout dialogPlanPricePaypalParent = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlanPricePaypalParent == null) {
        break missingId;
      }

      id = R.id.dialog_plan_price_walesipay;
      TextView dialogPlanPriceWalesipay = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlanPriceWalesipay == null) {
        break missingId;
      }

      id = R.id.dialog_plan_title;
      TextView dialogPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlanTitle == null) {
        break missingId;
      }

      id = R.id.dialog_subscription_duration;
      TextView dialogSubscriptionDuration = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscriptionDuration == null) {
        break missingId;
      }

      id = R.id.dialog_subscription_type;
      TextView dialogSubscriptionType = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscriptionType == null) {
        break missingId;
      }

      id = R.id.dialog_test;
      // findChildViewById is generic, so the cast to Button happens at this assignment. If the
      // layout declares an incompatible widget class under dialog_test, this line throws
      // ClassCastException instead of taking the missing-id path.
      Button dialogTest = ViewBindings.findChildViewById(rootView, id);
      if (dialogTest == null) {
        break missingId;
      }

      id = R.id.dialog_test_layout;
      FrameLayout dialogTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogTestLayout == null) {
        break missingId;
      }

      id = R.id.dialog_test_loading;
      AVLoadingIndicatorView dialogTestLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogTestLoading == null) {
        break missingId;
      }

      id = R.id.dialog_vodafone;
      ImageButton dialogVodafone = ViewBindings.findChildViewById(rootView, id);
      if (dialogVodafone == null) {
        break missingId;
      }

      id = R.id.dialog_vodafone_loading;
      AVLoadingIndicatorView dialogVodafoneLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogVodafoneLoading == null) {
        break missingId;
      }

      id = R.id.dialog_vodafone_parent;
      FrameLayout dialogVodafoneParent = ViewBindings.findChildViewById(rootView, id);
      if (dialogVodafoneParent == null) {
        break missingId;
      }

      id = R.id.dialog_vodafone_text;
      TextView dialogVodafoneText = ViewBindings.findChildViewById(rootView, id);
      if (dialogVodafoneText == null) {
        break missingId;
      }

      // This is the last lookup. The root is cast and the binding built only after it succeeds, so
      // a partly found set of views is never returned.
      id = R.id.duration_layout;
      LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view bind was given. This cast makes it
      // available as the relativeLayout field.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      // Argument order must match the constructor's parameter list exactly. Many neighbouring
      // arguments share a type (TextView, FrameLayout, ImageButton), so a swap would still compile
      // and silently attach a field to the wrong widget.
      return new DialogPayPlanBinding((RelativeLayout) rootView, card, dialogAgreeCheckbox,
          dialogAgreePayment, dialogCloseBtn, dialogCredits, dialogCreditsLoading,
          dialogCreditsParent, dialogPaypal, dialogPaypalLoading, dialogPaypalParent,
          dialogPaypalText, dialogPlanGatewayMpaisa, dialogPlanGatewayPaypal,
          dialogPlanGatewayWalesipay, dialogPlanPriceCrParent, dialogPlanPriceMpaisa,
          dialogPlanPriceMpaisaParent, dialogPlanPricePaypal, dialogPlanPricePaypalParent,
          dialogPlanPriceWalesipay, dialogPlanTitle, dialogSubscriptionDuration,
          dialogSubscriptionType, dialogTest, dialogTestLayout, dialogTestLoading, dialogVodafone,
          dialogVodafoneLoading, dialogVodafoneParent, dialogVodafoneText, durationLayout,
          relativeLayout);
    }
    // Turns the int id into its package-qualified resource name, so the message ends in something
    // like id/duration_layout instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception. It propagates to whoever called bind or inflate, and no
    // binding exists for that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
