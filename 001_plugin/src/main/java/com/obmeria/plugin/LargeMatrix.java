/*
 * Keeps a rows x cols float matrix in a temporary file, filled first with one value. Each
 * getElement and setElement seeks a RandomAccessFile to the element and reads or writes it, so
 * Matrix's inversion runs on disk. The file goes at JVM exit; after close(), element access throws
 * UncheckedIOException.
 */
package com.obmeria.plugin;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

/**
 * A matrix kept in a temporary file on disk, row by row, for when it does not fit in memory.
 */
public class LargeMatrix extends Matrix {
    private final File file;
    private final RandomAccessFile data;

    public LargeMatrix(int rows, int cols, float value) throws IOException {
        super(rows, cols);
        file = File.createTempFile("matrix", ".tmp");
        file.deleteOnExit();
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            // Counts in long because rows * cols can pass Integer.MAX_VALUE: 50000 x 50000 is 2.5
            // billion elements, a 10 GB file.
            for (long i = (long) rows * cols; i > 0; i--)
                out.writeFloat(value);
        }
        data = new RandomAccessFile(file, "rw");
    }

    public File getFile() {
        return file;
    }

    public void close() {
        try {
            data.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public float getElement(int row, int col) {
        try {
            data.seek(offset(row, col));
            return data.readFloat();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void setElement(int row, int col, float value) {
        try {
            data.seek(offset(row, col));
            data.writeFloat(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private long offset(int row, int col) {
        // Row-major, four bytes a float as writeFloat writes them: with 3 columns, element (2, 1)
        // starts at 4 * (2 * 3 + 1) = 28.
        return 4L * ((long) row * cols + col);
    }
}
