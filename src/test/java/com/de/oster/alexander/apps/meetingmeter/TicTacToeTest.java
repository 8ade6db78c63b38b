/*
 * Robolectric tests of the tic-tac-toe tab. Before each test the main screen is launched and the
 * tab's fragment is fetched. setBoard and board translate between nine-character strings and tile
 * states, tap clicks a tile and idles, and count and wonImage read the counter labels and the
 * result dialog. The tests check that the AI answers each move, that wins and draws reset the
 * board and update labels and the stored "cross" and "circle" counts, and that a game and its
 * result dialog survive recreation.
 */
package com.de.oster.alexander.apps.meetingmeter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import app.history.ui.WonDialogFragment;
import app.meeting.ui.TicTacToeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TicTacToeTest {

    /**
     * A character's index is its tile state, '.' 0, 'X' 1, 'O' 2; setBoard uses indexOf and board
     * uses charAt, so they invert each other, and a character outside MARKS becomes state -1.
     */
    private static final String MARKS = ".XO";
    private ActivityController<MainActivity> controller;
    private TicTacToeFragment game;

    @Before
    public void openTheTab() {
        controller = App.launch();
        game = (TicTacToeFragment) App.tab(controller.get(), R.id.navigation_tictactoe);
    }

    /** Sets up a game in progress, one mark per tile: '.' empty, 'X' the player, 'O' the AI. */
    private void setBoard(String marks) {
        for (int i = 0; i < 9; i++) {
            game.setState(game.tiles[i], MARKS.indexOf(marks.charAt(i)));
        }
    }

    private String board() {
        StringBuilder marks = new StringBuilder();
        // Assumes boardStates lists tiles in the same 0 to 8 order as tiles.
        for (int state : game.boardStates()) {
            marks.append(MARKS.charAt(state));
        }
        return marks.toString();
    }

    private void tap(int tile) {
        game.tiles[tile].icon.performClick();
        App.idle();
    }

    private String count(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    /** The shown WonDialogFragment's image, which it then closes. */
    private int wonImage() {
        WonDialogFragment dialog = (WonDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("WonDialogFragment");
        // The drawable's resource id tells the winner: the circle outline for O, the close icon
        // for X.
        int image = shadowOf(((ImageView) dialog.getView().findViewById(R.id.iv_won)).getDrawable()).getCreatedFromResId();
        // Dismissed and idled before returning, so each call consumes one shown result.
        dialog.dismiss();
        App.idle();
        return image;
    }

    @Test
    public void thrownGameGoesToTheAiAndADrawClearsTheBoard() {
        tap(4);
        String afterFirstMove = board();
        assertEquals('X', afterFirstMove.charAt(4));
        // The AI has replied, so of nine tiles one X and one O leave 7 empty.
        assertEquals(7, afterFirstMove.replace("X", "").replace("O", "").length());
        // A tap on a taken tile must leave the board unchanged.
        tap(4);
        assertEquals(afterFirstMove, board());

        // O needs only tile 2 to complete the top row, and X at 8 blocks nothing, so the game ends
        // as a circle win.
        setBoard("OO.XX....");
        tap(8);
        assertEquals(".........", board());
        assertEquals(R.drawable.ic_circle_outline_black_48dp, wonImage());
        assertEquals("Circle: 1", count(R.id.tv_circle_count));
        assertEquals("Cross: 0", count(R.id.tv_cross_count));

        // Filling tile 8 gives rows XOX, XOO, OXX with no line of three, a draw that resets the
        // board and changes neither count.
        setBoard("XOXXOOOX.");
        tap(8);
        assertEquals(".........", board());
        assertEquals("Circle: 1", count(R.id.tv_circle_count));
        assertEquals("Cross: 0", count(R.id.tv_cross_count));

        // a whole game by taps alone, the player always taking the first empty tile
        int taps = 0;
        do {
            tap(board().indexOf('.'));
            taps++;
        } while (!board().equals(".........") && taps < 5);
        assertEquals(".........", board());
        assertEquals("Cross: " + App.meetingValues().getInt("cross", 0), count(R.id.tv_cross_count));
        assertEquals("Circle: " + App.meetingValues().getInt("circle", 0), count(R.id.tv_circle_count));
    }

    @Test
    public void aLineOfCrossesWinsOnARowAColumnAndADiagonal() {
        // Each board leaves X one tap from the top row 0-1-2, the left column 0-3-6 and the
        // diagonal 0-4-8, which lastTaps completes.
        String[] games = {"XX.OO....", "XO.X.O...", "XO..X..O."};
        int[] lastTaps = {2, 6, 8};
        for (int i = 0; i < games.length; i++) {
            setBoard(games[i]);
            tap(lastTaps[i]);
            assertEquals(".........", board());
            assertEquals(R.drawable.ic_close_black_48dp, wonImage());
            assertEquals("Cross: " + (i + 1), count(R.id.tv_cross_count));
        }
        assertEquals(3, App.meetingValues().getInt("cross", 0));
        assertEquals(0, App.meetingValues().getInt("circle", 0));
    }

    @Test
    public void gameInProgressSurvivesRecreation() {
        setBoard("XO.......");
        tap(8);
        String inProgress = board();
        // Recreation replaces the fragment, so it is fetched again from the container; otherwise
        // board() would read the old instance.
        game = (TicTacToeFragment) controller.recreate().get().getSupportFragmentManager().findFragmentById(R.id.frame_container);
        App.idle();
        assertEquals(inProgress, board());
    }

    @Test
    public void resultDialogShowsTheSameWinnerAfterRecreation() {
        // Same circle win as in the first test, so the recreated dialog must still show the circle
        // image.
        setBoard("OO.XX....");
        tap(8);
        controller.recreate();
        App.idle();
        assertEquals(R.drawable.ic_circle_outline_black_48dp, wonImage());
    }
}
