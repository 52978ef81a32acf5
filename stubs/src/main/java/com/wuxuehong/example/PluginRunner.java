// A short example that does the host program's part, and no more: it loads a network file into
// GraphInfo, creates the plug-in's com.obmeria.plugin.ScoreCalculator from the class path, asks it
// for the scores and prints each node's ID and score, highest score first.
package com.wuxuehong.example;

import com.wuxuehong.bean.Edge;
import com.wuxuehong.bean.Node;
import com.wuxuehong.interfaces.GraphInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PluginRunner {

    // usage: PluginRunner <network file> [seed gene names...]
    public static void main(String[] args) throws Exception {
        try (Reader in = new FileReader(args[0])) {
            load(in);
        }
        Class<?> plugin = Class.forName("com.obmeria.plugin.ScoreCalculator");
        Object calculator = plugin.newInstance();
        Object result;
        try {
            Method getGeneScore = plugin.getMethod("getGeneScore", ArrayList.class);
            result = getGeneScore.invoke(calculator, new ArrayList<String>(Arrays.asList(args).subList(1, args.length)));
        } catch (NoSuchMethodException e) {
            result = plugin.getMethod("getEproteinMap").invoke(calculator);
        }
        if (result == null)
            return;
        final Map<?, ?> scores = (Map<?, ?>) result;
        List<Node> ranked = new ArrayList<Node>();
        for (Node node : GraphInfo.nodelist) {
            if (scores.containsKey(node))
                ranked.add(node);
        }
        ranked.sort((a, b) -> Float.compare((Float) scores.get(b), (Float) scores.get(a)));
        for (Node node : ranked) {
            System.out.println(node.getNodeID() + "\t" + scores.get(node));
        }
    }

    // One interaction a line: two node IDs and an optional weight (1 where none is given),
    // separated by tabs or spaces. A pair already joined and a node joined to itself are skipped.
    public static void load(Reader network) throws IOException {
        GraphInfo.nodelist.clear();
        GraphInfo.edgelist.clear();
        GraphInfo.nodemap.clear();
        BufferedReader reader = new BufferedReader(network);
        String line;
        while ((line = reader.readLine()) != null) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length < 2)
                continue;
            Node node1 = node(fields[0]);
            Node node2 = node(fields[1]);
            if (node1 == node2 || node1.getNeighbours().contains(node2))
                continue;
            Edge edge = new Edge(node1, node2, fields.length > 2 ? Float.parseFloat(fields[2]) : 1.0F);
            GraphInfo.edgelist.add(edge);
            node1.getNeighbours().add(node2);
            node2.getNeighbours().add(node1);
            node1.getAdjacentEdges().add(edge);
            node2.getAdjacentEdges().add(edge);
        }
    }

    private static Node node(String id) {
        Node node = GraphInfo.nodemap.get(id);
        if (node == null) {
            node = new Node(id);
            GraphInfo.nodemap.put(id, node);
            GraphInfo.nodelist.add(node);
        }
        return node;
    }
}
