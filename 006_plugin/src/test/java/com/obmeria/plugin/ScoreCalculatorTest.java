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

    private static HashMap<Node, Float> scores(String... seeds) throws Exception {
        PluginRunner.load(new StringReader("A B 1\nB C 2\nC D 1\n"));
        return new ScoreCalculator().getGeneScore(new ArrayList<String>(Arrays.asList(seeds)));
    }

    @Test
    public void sumsPathSimilarityProductsOverTheSeedsFound() throws Exception {
        // similarities: A-B and C-D 2/sqrt(5), B-C 4/5
        HashMap<Node, Float> map = scores("A", "D", "X");
        float ab = (float) (2 / Math.sqrt(5));
        float[] expected = {ab * 0.8F * ab, ab + 0.8F * ab, 0.8F * ab + ab, ab * 0.8F * ab};
        for (int i = 0; i < expected.length; i++)
            assertEquals(expected[i], map.get(GraphInfo.nodelist.get(i)), 1e-5F);
    }

    @Test
    public void noSeedInTheNetworkGivesNull() throws Exception {
        assertNull(scores("X", "Y"));
    }
}
