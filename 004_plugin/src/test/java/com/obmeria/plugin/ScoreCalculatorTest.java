/*
 * Checks local average connectivity, the mean count of a node's neighbours joined to its other
 * neighbours.
 */
package com.obmeria.plugin;

import com.wuxuehong.bean.Node;
import com.wuxuehong.example.PluginRunner;
import com.wuxuehong.interfaces.GraphInfo;
import org.junit.Test;

import java.io.StringReader;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;

public class ScoreCalculatorTest {

    @Test
    public void scoresLocalAverageConnectivity() throws Exception {
        // a triangle A B C with D hanging from A
        PluginRunner.load(new StringReader("A B\nB C\nC A\nA D\n"));
        HashMap<Node, Float> map = new ScoreCalculator().getEproteinMap();
        // Order is A, B, C, D as load first meets them. A's neighbours B and C each touch one
        // other, D none: 2/3.
        float[] expected = {2.0F / 3, 1, 1, 0};
        for (int i = 0; i < expected.length; i++)
            assertEquals(expected[i], map.get(GraphInfo.nodelist.get(i)), 1e-6F);
    }
}
