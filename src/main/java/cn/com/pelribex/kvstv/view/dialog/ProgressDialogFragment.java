/*
 * Shows a loading message in a borderless dialog. setMessage must be called before the view is
 * created, because the text is copied into the binding only in onCreateView.
 */
package cn.com.pelribex.kvstv.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import cn.com.pelribex.kvstv.databinding.DialogLoadingBinding;

/**
 * The loading dialog: dialog_loading with the message given before it is shown.
 */
public class ProgressDialogFragment extends DialogFragment {
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Color 0 is fully transparent, so only dialog_loading's own drawing shows, without the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogLoadingBinding binding = DialogLoadingBinding.inflate(inflater);
        binding.tvMessage.setText(message);
        return binding.getRoot();
    }
}
