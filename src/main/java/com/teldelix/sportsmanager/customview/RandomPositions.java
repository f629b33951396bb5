/*
 * Static helpers that return five-slot int arrays of random coordinates. Each row value falls in
 * [0, screenHeight) and each column value in [0, screenwidth).
 */
package com.teldelix.sportsmanager.customview;

public class RandomPositions {
    public static int[] randomGridPositions(int screenwidth, int screenHeight) {
        int[] i = new int[]{0,0,0,0,0};
        // The loop runs only for j=0 and j=2, so slots 0-3 hold two (row, column) pairs and slot 4
        // stays 0. randomPositionPair fills just slots 0 and 1.
        for(int j=0;j<4;j=j+2) {
            i[j] = (int) (Math.random() * screenHeight);
            i[j + 1] = (int) (Math.random() * screenwidth);
        }
        return i;
    }

    public static int[] randomPositionPair(int screenwidth, int screenHeight) {
        int[] i = new int[]{0,0,0,0,0};
        i[0] = (int) (Math.random() * screenHeight);
        i[1] = (int) (Math.random() * screenwidth);
        return i;
    }
}
