package com.obmeria.plugin;

/**
 * A square matrix of floats; where its elements are kept is left to the subclass.
 */
public abstract class Matrix {
    // a pivot smaller than this counts as zero
    private static final float EPSILON = 1e-6F;

    protected final int rows;
    protected final int cols;

    protected Matrix(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }

    public abstract float getElement(int row, int col);

    public abstract void setElement(int row, int col, float value);

    /**
     * Replaces the matrix by its inverse, by Gauss-Jordan elimination in place with partial pivoting.
     *
     * @return false when the matrix is singular (no usable pivot); the elements are then left half reduced
     */
    public boolean invertGaussJordan() {
        // Only rows is read, so the matrix is taken as square.
        int n = rows;
        int[] pivotRow = new int[n];
        for (int k = 0; k < n; k++) {
            int p = k;
            for (int i = k + 1; i < n; i++) {
                // Partial pivoting: the largest absolute value in column k, from row k down.
                if (Math.abs(getElement(i, k)) > Math.abs(getElement(p, k)))
                    p = i;
            }
            if (Math.abs(getElement(p, k)) < EPSILON)
                return false;
            pivotRow[k] = p;
            if (p != k)
                for (int j = 0; j < n; j++) {
                    float t = getElement(k, j);
                    setElement(k, j, getElement(p, j));
                    setElement(p, j, t);
                }
            float inverse = 1.0F / getElement(k, k);
            // Storing 1 first means scaling the row leaves 1/pivot here, the inverse's entry, so
            // no second matrix is needed.
            setElement(k, k, 1.0F);
            for (int j = 0; j < n; j++)
                setElement(k, j, getElement(k, j) * inverse);
            for (int i = 0; i < n; i++) {
                float factor = getElement(i, k);
                // Row k must stay as is; a zero factor would change nothing.
                if (i != k && factor != 0.0F) {
                    // Zeroed first, so the subtraction leaves -factor/pivot here, the inverse's
                    // column k.
                    setElement(i, k, 0.0F);
                    for (int j = 0; j < n; j++)
                        setElement(i, j, getElement(i, j) - factor * getElement(k, j));
                }
            }
        }
        // undo the row swaps on the columns of the inverse, last swap first
        for (int k = n - 1; k >= 0; k--) {
            if (pivotRow[k] != k)
                for (int i = 0; i < n; i++) {
                    float t = getElement(i, k);
                    setElement(i, k, getElement(i, pivotRow[k]));
                    setElement(i, pivotRow[k], t);
                }
        }
        return true;
    }
}
