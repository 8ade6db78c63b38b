/*
 * Supplies the eight winning lines of a 3x3 board as int bitmasks, which TicTacToeAi inherits and
 * matches against one player's cell mask.
 */
package game.board.ai;

import java.util.Arrays;
import java.util.List;

public abstract class WinPatterns
{
    // rows, columns and diagonals of the 3x3 board as bitmasks
    public static final List<Integer> winMasks =
                                Arrays.asList
                                        (
                                            7,
                                            7 << (3 * 1),
                                            7 << (3 * 2),
                                            1 | (1 << 3) | (1 << 6),
                                            1 << 1 | (1 << 4) | (1 << 7),
                                            1 << 2 | (1 << 5) | (1 << 8),
                                            1 | (1 << 4) | (1 << 8),
                                            1 << 2 | (1 << 4) | (1 << 6)
                                         );
}
