/*
 * Picks a tic-tac-toe cell for a player by recursive search over a nine-cell board, where 0 marks
 * an empty cell, testing each trial board against the win bitmasks inherited from WinPatterns.
 * minimax tries every empty cell, calls itself for the other player at depth + 1, and keeps one
 * score per candidate cell through recordScore.
 */
package game.board.ai;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class TicTacToeAi extends WinPatterns
{
    /**
     * At depth 0 this returns the chosen cell index, and deeper calls return a score.
     * It returns 0 when no cell is empty or the depth passes 5.
     */
    public static int minimax(int[] board, int player, int depth)
    {
        Random rand = new Random();
        ArrayList<Integer> possibleMoves = new ArrayList<>();

        for(int k = 0;k < 9;k++)
            if(board[k] == 0)
                possibleMoves.add(k);

        if(possibleMoves.isEmpty())
            return 0;
        else if(depth > 5)
            return 0;
        else
        {
            HashMap<Integer,Integer> scores = new HashMap<>();
            // below the top level, the score of the last winning move found is returned
            int score = -50;

            for(int move : possibleMoves)
            {
                int[] boardAfterMove = new int[9];
                System.arraycopy(board, 0, boardAfterMove, 0, 9);
                boardAfterMove[move] = player;

                // Bit i is set when cell i holds player. The int += double narrows implicitly, so
                // cells 0, 1 and 2 give 1 + 2 + 4 = 7.
                int playerMask = 0;
                for(int i = 0;i < 9;i++)
                    if(boardAfterMove[i] == player)
                        playerMask += Math.pow(2, i);

                boolean absoluteWin = false;
                for(int i = 0; i < winMasks.size(); i++)
                {
                    // An int & Integer expression yields an int, so == compares values here rather
                    // than references.
                    if((playerMask & winMasks.get(i)) == winMasks.get(i))
                    {
                        absoluteWin = true;
                        break;
                    }
                }

                if(absoluteWin)
                {
                    // At the top level, the first winning cell in index order is returned at once.
                    if(depth == 0)
                        return move;
                    // Depth 1 gives 8, depth 2 gives 7, depth 3 gives 4, depth 4 gives 3 and depth
                    // 5 gives 0.
                    score = depth % 2 == 1 ? 10 - depth*2 : 11 - depth*2;
                    recordScore(score, scores, move);
                }

                int opponent = player == 2 ? 1 : 2;
                int result = minimax(boardAfterMove, opponent, depth + 1);
                // Math.abs turns a child's -50 (no winning cell found there) into 50, which is
                // above every win score. This call also replaces the score recorded above unless
                // the two are equal.
                recordScore(Math.abs(result), scores, move);
            }

            if(depth != 0)
                return score;

            int bestScore = -50;
            ArrayList<Integer> bestOptions = new ArrayList<>();
            for(Map.Entry<Integer,Integer> entry : scores.entrySet())
                if(entry.getValue() > bestScore)
                {
                    bestScore = entry.getValue();
                    bestOptions = new ArrayList<>();
                    bestOptions.add(entry.getKey());
                }
                else if(entry.getValue() == bestScore)
                {
                    bestOptions.add(entry.getKey());
                    bestScore = entry.getValue();
                }

            // Ties at the best score are broken at random, so HashMap iteration order does not
            // affect which cells are eligible.
            return bestOptions.get(rand.nextInt(bestOptions.size()));
        }
    }

    /**
     * Stores score for move. An equal stored score is left alone, and any other score is
     * overwritten.
     */
    public static void recordScore(int score, HashMap<Integer, Integer> scores, int move)
    {
        if(scores.containsKey(move))
            if (scores.get(move) == score)
                return;
        scores.put(move, score);
    }



}
