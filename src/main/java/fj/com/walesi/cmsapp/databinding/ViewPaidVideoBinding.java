/*
 * Binds the view_paid_video layout to typed public fields; its root is a RelativeLayout holding a
 * card, a picture, an image container and seven text fields: amount, couponAmount, date, subtype,
 * title, totalAmt and usertype. Both inflate overloads inflate the layout without letting the
 * inflater attach it, then delegate to bind. bind looks up all ten children one by one in a fixed
 * order and builds the binding only if none is absent. The first absent child stops the search,
 * and its resource name goes into a NullPointerException.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class ViewPaidVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView couponAmount;

  @NonNull
  public final TextView date;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView subtype;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalAmt;

  @NonNull
  public final TextView usertype;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private ViewPaidVideoBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull CardView card, @NonNull TextView couponAmount, @NonNull TextView date,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView picture, @NonNull TextView subtype,
      @NonNull TextView title, @NonNull TextView totalAmt, @NonNull TextView usertype) {
    this.rootView = rootView;
    this.amount = amount;
    this.card = card;
    this.couponAmount = couponAmount;
    this.date = date;
    this.imageLayout = imageLayout;
    this.picture = picture;
    this.subtype = subtype;
    this.title = title;
    this.totalAmt = totalAmt;
    this.usertype = usertype;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaidVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaidVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_paid_video, parent, false);
    // Attachment is done here, after inflation, so a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaidVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups follow the order of the fields. For example, if date is absent, amount, card and
    // coupon_amount resolve, id holds R.id.date at the break, and the remaining six views are
    // never searched.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.card;
      // The implicit generic cast means the card id must be on a CardView, or a ClassCastException
      // is thrown instead of the NullPointerException below.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.coupon_amount;
      TextView couponAmount = ViewBindings.findChildViewById(rootView, id);
      if (couponAmount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.subtype;
      TextView subtype = ViewBindings.findChildViewById(rootView, id);
      if (subtype == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_amt;
      TextView totalAmt = ViewBindings.findChildViewById(rootView, id);
      if (totalAmt == null) {
        break missingId;
      }

      id = R.id.usertype;
      TextView usertype = ViewBindings.findChildViewById(rootView, id);
      if (usertype == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; any other type throws ClassCastException.
      return new ViewPaidVideoBinding((RelativeLayout) rootView, amount, card, couponAmount, date,
          imageLayout, picture, subtype, title, totalAmt, usertype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
