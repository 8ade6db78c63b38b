package app.history.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import b.j.a.c_2;
import lib.ui.theme.util.ThemeUtils;

import com.de.oster.alexander.apps.meetingmeter.R;

public class WonDialogFragment extends c_2 {

    /**
     * Must be set before the view is built, because a null value fails when unboxed in B.
     */
    public Boolean won;

    @Override
    public Dialog Z(Bundle savedInstanceState) {
        // Z is passed as the dialog's theme argument, and the title bar is removed.
        final Dialog dialog = new Dialog(P(), Z);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_won, container, false);

        ImageView image = (ImageView) view.findViewById(R.id.iv_won);

        // The icon follows the current theme: white on dark, black on light. A true won shows the
        // close icon, otherwise the circle outline.
        if (ThemeUtils.isDarkTheme(l())) {
            image.setImageResource(won ? R.drawable.ic_close_white_48dp
                    : R.drawable.ic_circle_outline_white_48dp);
        } else {
            image.setImageResource(won ? R.drawable.ic_close_black_48dp
                    : R.drawable.ic_circle_outline_black_48dp);
        }


        return view;
    }
}
