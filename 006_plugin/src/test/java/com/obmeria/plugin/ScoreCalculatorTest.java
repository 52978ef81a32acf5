/*
 * Checks getGeneScore, which scores nodes from named seed genes. Each node's expected score sums,
 * over the seeds present, the product of edge similarities along the shortest route. Names not in
 * the network are ignored, and if no seed is found the result is null. Also checked: the route is
 * chosen by length, and a 10000-node chain is scored without overflowing the stack.
 */
package com.obmeria.plugin;

import com.wuxuehong.bean.Node;
import com.wuxuehong.example.PluginRunner;
import com.wuxuehong.interfaces.GraphInfo;
import org.junit.Test;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ScoreCalculatorTest {

    private static HashMap<Node, Float> scores(String network, String... seeds) throws Exception {
        PluginRunner.load(new StringReader(network));
        // The seed names go in as an ArrayList, the parameter type that PluginRunner also looks
        // the method up by.
        return new ScoreCalculator().getGeneScore(new ArrayList<String>(Arrays.asList(seeds)));
    }

    @Test
    public void sumsPathSimilarityProductsOverTheSeedsFound() throws Exception {
        // similarities: A-B and C-D 2/sqrt(5), B-C 4/5
        HashMap<Node, Float> map = scores("A B 1\nB C 2\nC D 1\n", "A", "D", "X");
        float ab = (float) (2 / Math.sqrt(5));
        // B gets ab from seed A plus 0.8 * ab from D; A gets only the route to D.
        float[] expected = {ab * 0.8F * ab, ab + 0.8F * ab, 0.8F * ab + ab, ab * 0.8F * ab};
        for (int i = 0; i < expected.length; i++)
            assertEquals(expected[i], map.get(GraphInfo.nodelist.get(i)), 1e-5F);
    }

    @Test
    public void followsTheShortestRouteNotTheCheapestFirstEdge() throws Exception {
        // S-A-C is 2 sqrt(3) long, S-B-E-C 3 with similarity 1 on each edge; D is closer to A than C is
        HashMap<Node, Float> map = scores("S A\nS B\nA C\nA D 2\nB E\nC E\n", "S");
        assertEquals(1.0F, map.get(GraphInfo.nodemap.get("C")), 1e-5F);
    }

    @Test
    public void scoresALongChainWithoutOverflowingTheStack() throws Exception {
        StringBuilder network = new StringBuilder();
        // Nodes 0 to 9999 joined in one chain: 9999 edges, 10000 nodes.
        for (int i = 1; i < 10000; i++)
            network.append(i - 1).append(' ').append(i).append('\n');
        // Every node must get a score, the seed included.
        assertEquals(10000, scores(network.toString(), "0").size());
    }

    @Test
    public void noSeedInTheNetworkGivesNull() throws Exception {
        assertNull(scores("A B 1\nB C 2\nC D 1\n", "X", "Y"));
    }
}
