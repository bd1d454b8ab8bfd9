/*
 * Binds the dialog_add_credits layout to final typed fields: a RelativeLayout root with a card, a
 * close button, voucher code and password fields each inside a TextInputLayout, a progress bar,
 * and a TextView used as the add-credits action. inflate creates the layout, optionally adds it to
 * a parent, and hands the root to bind. bind looks up the eight children in field order and passes
 * them to the private constructor. The fields are set only there, so an instance exists only when
 * all eight views were found; a missing view ends binding with a NullPointerException naming its
 * id.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import fj.com.walesi.cmsapp.R;

public final class DialogAddCreditsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView, so the view with id btn_add_credits may be any TextView subclass,
   * Button included.
   */
  @NonNull
  public final TextView btnAddCredits;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextInputLayout layoutVoucherCode;

  @NonNull
  public final EditText password;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText voucherCode;

  private DialogAddCreditsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAddCredits, @NonNull CardView card, @NonNull ImageButton close,
      @NonNull TextInputLayout layoutPassword, @NonNull TextInputLayout layoutVoucherCode,
      @NonNull EditText password, @NonNull ProgressBar progressBar, @NonNull EditText voucherCode) {
    this.rootView = rootView;
    this.btnAddCredits = btnAddCredits;
    this.card = card;
    this.close = close;
    this.layoutPassword = layoutPassword;
    this.layoutVoucherCode = layoutVoucherCode;
    this.password = password;
    this.progressBar = progressBar;
    this.voucherCode = voucherCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the result for bind. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_add_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCreditsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves the id of the first missing view. If both
    // voucher views are absent, layout_voucher_code is reported, because it is checked before
    // voucher_code.
    missingId: {
      id = R.id.btn_add_credits;
      TextView btnAddCredits = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCredits == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.layout_password;
      // findChildViewById casts to the declared type, so a view with this id that is not a
      // TextInputLayout throws ClassCastException instead of reaching the null check.
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_voucher_code;
      TextInputLayout layoutVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoucherCode == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.voucher_code;
      EditText voucherCode = ViewBindings.findChildViewById(rootView, id);
      if (voucherCode == null) {
        break missingId;
      }

      return new DialogAddCreditsBinding((RelativeLayout) rootView, btnAddCredits, card, close,
          layoutPassword, layoutVoucherCode, password, progressBar, voucherCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
