/*
 * Holds one cell's column, row, ImageView icon and an int state that starts at 0.
 */
package game.board;

import android.widget.ImageView;

public class BoardTile
{
    public int column, row;
    public ImageView icon;
    public int state;

    public BoardTile(int column, int row)
    {
        this.column = column;
        this.row = row;
        state = 0;
    }

}
