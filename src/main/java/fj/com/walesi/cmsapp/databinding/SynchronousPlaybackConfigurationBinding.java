/*
 * Binds the synchronous_playback_configuration layout to typed final fields; its root is a
 * LinearLayout holding an IP edit field and a radio group of client, no-sync and server buttons.
 * Both inflate overloads end in bind. bind resolves each required child by id before the private
 * constructor runs, so an instance exists only when all five views were found.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class SynchronousPlaybackConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText syncEdtIp;

  @NonNull
  public final RadioButton syncRbClient;

  @NonNull
  public final RadioButton syncRbNosync;

  @NonNull
  public final RadioButton syncRbServer;

  @NonNull
  public final RadioGroup syncRg;

  private SynchronousPlaybackConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText syncEdtIp, @NonNull RadioButton syncRbClient,
      @NonNull RadioButton syncRbNosync, @NonNull RadioButton syncRbServer,
      @NonNull RadioGroup syncRg) {
    this.rootView = rootView;
    this.syncEdtIp = syncEdtIp;
    this.syncRbClient = syncRbClient;
    this.syncRbNosync = syncRbNosync;
    this.syncRbServer = syncRbServer;
    this.syncRg = syncRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SynchronousPlaybackConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SynchronousPlaybackConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. addView below does it, so attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.synchronous_playback_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SynchronousPlaybackConfigurationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of the block. For example, without sync_rb_nosync the edit
    // field and client button resolve, id stays at sync_rb_nosync, and the message ends with that
    // entry's resource name.
    missingId: {
      id = R.id.sync_edt_ip;
      EditText syncEdtIp = ViewBindings.findChildViewById(rootView, id);
      if (syncEdtIp == null) {
        break missingId;
      }

      id = R.id.sync_rb_client;
      RadioButton syncRbClient = ViewBindings.findChildViewById(rootView, id);
      if (syncRbClient == null) {
        break missingId;
      }

      id = R.id.sync_rb_nosync;
      RadioButton syncRbNosync = ViewBindings.findChildViewById(rootView, id);
      if (syncRbNosync == null) {
        break missingId;
      }

      id = R.id.sync_rb_server;
      RadioButton syncRbServer = ViewBindings.findChildViewById(rootView, id);
      if (syncRbServer == null) {
        break missingId;
      }

      id = R.id.sync_rg;
      RadioGroup syncRg = ViewBindings.findChildViewById(rootView, id);
      if (syncRg == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new SynchronousPlaybackConfigurationBinding((LinearLayout) rootView, syncEdtIp,
          syncRbClient, syncRbNosync, syncRbServer, syncRg);
    }
    // getResourceName returns the package:type/entry form, so the error names the layout id rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
