package com.telvinex.AppUI;

import android.app.Dialog;
import android.content.Context;

import fj.com.walesi.cmsapp.databinding.PlayerSpecialBinding;

/**
 * Dialog over the player_special layout; subclasses look up and show the controls they use.
 * Done closes it.
 */
public class SpecialDialogBase extends Dialog {

    public SpecialDialogBase(Context context, int themeResId) {
        super(context, themeResId);
        PlayerSpecialBinding binding = PlayerSpecialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnDone.setOnClickListener(v -> dismiss());
    }
}
