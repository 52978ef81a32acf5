/*
 * Loads small networks into GraphInfo through PluginRunner.load, which clears it first, and checks
 * ScoreCalculator's scores. It also checks that a two-part network gives no scores, and that
 * LargeMatrix and SmallMatrix invert alike and the calculator deletes the disk file handed to it.
 */
package com.obmeria.plugin;

import com.wuxuehong.bean.Node;
import com.wuxuehong.example.PluginRunner;
import com.wuxuehong.interfaces.GraphInfo;
import org.junit.Test;

import java.io.File;
import java.io.StringReader;
import java.util.HashMap;

import static org.junit.Assert.*;

public class ScoreCalculatorTest {

    private static HashMap<Node, Float> scores(String network) throws Exception {
        PluginRunner.load(new StringReader(network));
        return new ScoreCalculator().getEproteinMap();
    }

    @Test
    public void scoresInformationCentralityOfAPath() throws Exception {
        // Q = [[2,0,1],[0,3,0],[1,0,2]], C = [[2,0,-1],[0,1,0],[-1,0,2]] / 3
        HashMap<Node, Float> map = scores("A B\nB C\n");
        assertEquals(1.0F, map.get(GraphInfo.nodemap.get("A")), 1e-5F);
        // These agree with 1 / (C_ii + (trace - 2 * row sum) / n): for B, 1/3 + (5/3 - 2/3) / 3 =
        // 2/3, giving 1.5.
        assertEquals(1.5F, map.get(GraphInfo.nodemap.get("B")), 1e-5F);
        assertEquals(1.0F, map.get(GraphInfo.nodemap.get("C")), 1e-5F);
    }

    @Test
    public void networkInTwoPartsGivesAnEmptyMap() throws Exception {
        // A disconnected network must yield no scores at all, not partial ones.
        assertTrue(scores("A B\nC D\n").isEmpty());
    }

    @Test
    public void largeMatrixInvertsLikeSmallMatrixAndIsDeleted() throws Exception {
        // the zero in the first pivot's place makes the elimination swap rows
        float[][] a = {{0, 2, 1}, {1, 1, 0}, {3, 0, 1}};
        SmallMatrix small = new SmallMatrix(3);
        LargeMatrix large = new LargeMatrix(3, 3, 1.0F);
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++) {
                small.setElement(i, j, a[i][j]);
                large.setElement(i, j, a[i][j]);
            }
        assertTrue(small.invertGaussJordan());
        assertTrue(large.invertGaussJordan());
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++) {
                float product = 0;
                for (int k = 0; k < 3; k++)
                    product += a[i][k] * small.getElement(k, j);
                // The product of a and the inverse must be the identity within 1e-5.
                assertEquals(i == j ? 1 : 0, product, 1e-5F);
                // Exact equality holds because both subclasses run the same float operations in
                // the same order.
                assertEquals(small.getElement(i, j), large.getElement(i, j), 0.0F);
            }
        ScoreCalculator calculator = new ScoreCalculator();
        File file = large.getFile();
        calculator.addDiskFile(file);
        calculator.deleteDiskFiles();
        // Handing the file to addDiskFile and calling deleteDiskFiles must remove it from disk.
        assertFalse(file.exists());
    }
}
