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
    public void scoresBetweennessCountingEachPairFromBothEnds() throws Exception {
        // A and E reach D through B or C, half each; E reaches A, B and C only through D
        PluginRunner.load(new StringReader("A B\nA C\nB C\nC D\nD E\nB D\n"));
        HashMap<Node, Float> map = new ScoreCalculator().getEproteinMap();
        // In nodelist order A to E. D: E with A, B, C, both ends, 6; B: half of A-D and A-E, both
        // ends, 2.
        float[] expected = {0, 2, 2, 6, 0};
        for (int i = 0; i < expected.length; i++)
            assertEquals(expected[i], map.get(GraphInfo.nodelist.get(i)), 1e-5F);
    }
}
