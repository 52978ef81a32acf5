/*
 * Checks closeness as (n - 1) divided by the sum of a node's distances to every other node.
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

    private static HashMap<Node, Float> scores(String network) throws Exception {
        PluginRunner.load(new StringReader(network));
        return new ScoreCalculator().getEproteinMap();
    }

    @Test
    public void scoresClosenessOfAPath() throws Exception {
        HashMap<Node, Float> map = scores("A B\nB C\nC D\n");
        assertEquals(3.0F / 6, map.get(GraphInfo.nodemap.get("A")), 1e-6F);
        // On the path A-B-C-D, A's distances sum to 1 + 2 + 3 = 6 and B's to 1 + 1 + 2 = 4.
        assertEquals(3.0F / 4, map.get(GraphInfo.nodemap.get("B")), 1e-6F);
    }

    @Test
    public void nodeThatCannotBeReachedCountsAsDistanceN() throws Exception {
        HashMap<Node, Float> map = scores("A B\nC D\n");
        // A reaches B at 1, while C and D, out of reach, each count as n = 4.
        assertEquals(3.0F / (1 + 4 + 4), map.get(GraphInfo.nodemap.get("A")), 1e-6F);
    }
}
