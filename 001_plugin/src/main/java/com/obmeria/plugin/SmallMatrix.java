package com.obmeria.plugin;

import java.util.Arrays;

/**
 * An n x n matrix held in memory, every element starting at 1.
 */
public class SmallMatrix extends Matrix {
    private final float[][] elements;

    // allocates here, so that a matrix too large for memory throws OutOfMemoryError at once
    public SmallMatrix(int n) {
        // Both dimensions are n, matching the square shape invertGaussJordan reads.
        super(n, n);
        elements = new float[n][n];
        for (float[] row : elements)
            Arrays.fill(row, 1.0F);
    }

    public float getElement(int row, int col) {
        // Indices outside 0..n-1 throw ArrayIndexOutOfBoundsException.
        return elements[row][col];
    }

    public void setElement(int row, int col, float value) {
        elements[row][col] = value;
    }
}
