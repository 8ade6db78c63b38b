/*
 * Shows a small untitled dialog holding one icon: a cross when won is true and a circle outline
 * otherwise, drawn in white or black depending on whether a dark theme is active. The won flag is
 * carried through the saved instance state when the dialog is re-created.
 */
package app.history.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import app.util.ThemeUtils;

import com.de.oster.alexander.apps.meetingmeter.R;

public class WonDialogFragment extends DialogFragment {

    /**
     * Set before the dialog is shown. It is kept in the saved state, so a re-created dialog shows
     * the same side.
     */
    public Boolean won;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a re-created dialog has a saved state; on first creation won keeps the value set
        // before showing.
        if (savedInstanceState != null) {
            won = savedInstanceState.getBoolean("won");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putBoolean unboxes won, so it needs a value whenever the state is saved.
        outState.putBoolean("won", won);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme() is passed as the dialog's theme argument, and the title bar is removed.
        final Dialog dialog = new Dialog(requireActivity(), getTheme());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_won, container, false);

        ImageView image = (ImageView) view.findViewById(R.id.iv_won);

        // ThemeUtils selects the white icons for a dark theme and the black ones otherwise; won is
        // unboxed here too and needs a value.
        if (ThemeUtils.isDarkTheme(getContext())) {
            image.setImageResource(won ? R.drawable.ic_close_white_48dp
                    : R.drawable.ic_circle_outline_white_48dp);
        } else {
            image.setImageResource(won ? R.drawable.ic_close_black_48dp
                    : R.drawable.ic_circle_outline_black_48dp);
        }


        return view;
    }
}
