/*
 * Checks that each node's score is the sum of the scores of its edges, in load's node order A to
 * E.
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
    public void sumsEdgeScoresAndScoresZeroWhereAnEndpointHasDegreeOne() throws Exception {
        // edges A-B, A-C, B-C score 1, C-D and B-D score 1/2, D-E scores 0 (E has degree 1)
        PluginRunner.load(new StringReader("A B\nA C\nB C\nC D\nD E\nB D\n"));
        HashMap<Node, Float> map = new ScoreCalculator().getEproteinMap();
        // A = 1 + 1, B = 1 + 1 + 1/2, C = 1 + 1 + 1/2, D = 1/2 + 1/2 + 0, E = 0.
        float[] expected = {2, 2.5F, 2.5F, 1, 0};
        for (int i = 0; i < expected.length; i++)
            assertEquals(expected[i], map.get(GraphInfo.nodelist.get(i)), 1e-6F);
    }
}
