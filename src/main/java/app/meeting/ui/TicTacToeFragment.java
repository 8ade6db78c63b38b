package app.meeting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.history.ui.WonDialogFragment;
import app.meeting.storage.MeetingPrefs;
import app.util.ThemeUtils;
import game.board.BoardTile;
import game.board.ai.TicTacToeAi;
import game.board.ai.WinPatterns;

import com.de.oster.alexander.apps.meetingmeter.R;

/**
 * Tic-tac-toe against TicTacToeAi: the player places crosses (state 1), the AI answers each move
 * with a circle (state 2). The wins of both sides are counted in the meeting_values preferences.
 */
public class TicTacToeFragment extends Fragment {

    private static final String ARG_BOARD = "board";
    public BoardTile[] tiles = new BoardTile[9];
    public TextView crossCountView;
    public TextView circleCountView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tictactoe, container, false);

        crossCountView = (TextView) view.findViewById(R.id.tv_cross_count);
        circleCountView = (TextView) view.findViewById(R.id.tv_circle_count);

        // A recreated fragment takes the board from its saved state, a reused one keeps its tiles.
        int[] states = savedInstanceState != null ? savedInstanceState.getIntArray(ARG_BOARD) : boardStates();
        GridLayout board = (GridLayout) view.findViewById(R.id.board);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < 9; i++) {
            final BoardTile tile = new BoardTile(i % 3, i / 3);
            tile.icon = new ImageView(getContext());
            tile.icon.setBackgroundResource(R.color.colorTile);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = params.height = (int) (96 * density);
            params.setMargins(2, 2, 2, 2);
            board.addView(tile.icon, params);
            tile.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(tile);
                }
            });
            tiles[i] = tile;
            setState(tile, states[i]);
        }

        updateCounts();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray(ARG_BOARD, boardStates());
    }

    /**
     * The player's cross on an empty tile, then the AI's circle unless the cross ended the game.
     * A taken tile does nothing.
     */
    public void play(BoardTile tile) {
        if (tile.state != 0) {
            return;
        }
        setState(tile, 1);
        if (!gameOver(1)) {
            setState(tiles[TicTacToeAi.minimax(boardStates(), 2, 0)], 2);
            gameOver(2);
        }
    }

    /**
     * A line of the player's marks counts a win for that side and shows it; a win or a full board
     * clears the board for the next game.
     */
    public boolean gameOver(int player) {
        int marks = 0;
        boolean full = true;
        for (int i = 0; i < 9; i++) {
            marks |= tiles[i].state == player ? 1 << i : 0;
            full &= tiles[i].state != 0;
        }
        boolean won = false;
        for (int mask : WinPatterns.winMasks) {
            won |= (marks & mask) == mask;
        }

        if (won) {
            MeetingPrefs meetingPrefs = new MeetingPrefs(getContext());
            meetingPrefs.prefs.edit().putInt(player == 1 ? "cross" : "circle",
                    (player == 1 ? meetingPrefs.getCrossCount() : meetingPrefs.getCircleCount()) + 1).apply();
            WonDialogFragment dialog = new WonDialogFragment();
            dialog.won = player == 1;
            dialog.show(getFragmentManager(), WonDialogFragment.class.getSimpleName());
        }
        if (won || full) {
            for (BoardTile tile : tiles) {
                setState(tile, 0);
            }
            updateCounts();
        }
        return won || full;
    }

    /**
     * Shows the mark of the state: the cross or the circle, white on the dark theme, black on the
     * light one, nothing on an empty tile.
     */
    public void setState(BoardTile tile, int state) {
        tile.state = state;
        boolean dark = ThemeUtils.isDarkTheme(getContext());
        if (state == 0) {
            tile.icon.setImageDrawable(null);
        } else if (state == 1) {
            tile.icon.setImageResource(dark ? R.drawable.ic_close_white_48dp : R.drawable.ic_close_black_48dp);
        } else {
            tile.icon.setImageResource(dark ? R.drawable.ic_circle_outline_white_48dp : R.drawable.ic_circle_outline_black_48dp);
        }
    }

    /**
     * The nine states in the board order TicTacToeAi reads, all 0 before the first view.
     */
    public int[] boardStates() {
        int[] board = new int[9];
        for (int i = 0; i < 9; i++) {
            board[i] = tiles[i] == null ? 0 : tiles[i].state;
        }
        return board;
    }

    public void updateCounts() {
        MeetingPrefs meetingPrefs = new MeetingPrefs(getContext());
        crossCountView.setText(getString(R.string.cross_count, meetingPrefs.getCrossCount()));
        circleCountView.setText(getString(R.string.circle_count, meetingPrefs.getCircleCount()));
    }

    /**
     * Implemented by the activity that hosts this fragment.
     */
    public interface OnTicTacToeInteractionListener {
    }
}
