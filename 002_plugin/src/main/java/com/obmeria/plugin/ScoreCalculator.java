package com.obmeria.plugin;

import com.wuxuehong.bean.Node;
import com.wuxuehong.interfaces.GraphInfo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Stack;

/**
 * 节点分数计算器，用于计算拓扑天平指标!
 * The ScoreCalculator class is a calculator for nodes score to get the Toplogy Libra for a Graph.
 */
public class ScoreCalculator {
    //Map 用于保存每一个node在BFS过程中所储存的状态参数
    Map<Node, BSData> nodeData = new HashMap<>();

    //HashMap 保存节点的分数
    HashMap<Node, Float> betweenness = new HashMap<>();

    //State: nodeData 的状态参数 !
    class BSData {
        //distance 长度
        float distance = -1;

        //numSPs 最短路径数量
        float numSPs = 0;

        //predecessors 在一次BFS中，最短路径上的前驱节点
        List<Node> predecessors = new ArrayList<>();

        //dependency BFS中的partial dependency
        float dependency = 0;

        int enqueueCount = 0;
    }

    /**
     * 外界逻辑使用这个方法来获得计算结果
     * <Br>
     * The method is used to get the Toplogy Libra of the graph.
     * The Algorithm now is Bfs Algorithm for Betweenness score.
     *
     * @return Toplogy Libra  每个Node的评分将会以{@code <Node,Score>}方式存储在结果表示中。
     * Toplogy Libra to every nodes in the graph.
     */
    public HashMap<Node, Float> getEproteinMap() {
        computeBetweenness();
        return betweenness;
    }

    /**
     * 这个方法封装了BrandeBFS算法的函数调用，
     * 在berweenness中保存的就是Toplogy Libra 可用于对比
     * <p>
     * This method use modified Brande BFS to get the Betweenness Centrality.
     * the betweenness score saved in Map betweenness !
     */
    protected void computeBetweenness() {
        float targetWeight = 1;

        Stack<Node> s;
        Queue<Node> q;

        Node w, v;
        for (Node s0 : GraphInfo.nodelist) {
            //initialize Data
            initializeData();
            {
                //initialize a node
                nodeData.get(s0).numSPs = 1;
                nodeData.get(s0).distance = 0;
                s = new Stack<Node>();
                q = new ArrayDeque<Node>();
                q.add(s0);
            }

            //traverse the Graph
            while (!q.isEmpty()) {
                v = q.remove();
                // Nodes leave the queue in nondecreasing distance, so popping the stack later
                // visits the farthest nodes first and each node's dependency is complete before it
                // is passed to its predecessors.
                s.push(v);
                for (Node neig : v.getNeighbours()) {
                    //path discovery
                    if (nodeData.get(neig).distance < 0) {
                        q.add(neig);
                        nodeData.get(neig).distance = nodeData.get(v).distance + 1;
                    }

                    //path counting
                    if (nodeData.get(neig).distance == nodeData.get(v).distance + 1) {
                        nodeData.get(neig).numSPs += nodeData.get(v).numSPs;
                        nodeData.get(neig).predecessors.add(v);
                    }
                }
            }

            //accumulate dependencies in reverse BFS order
            while (!s.isEmpty()) {
                w = s.pop();
                for (Node node : nodeData.get(w).predecessors) {
                    // Share of w's shortest paths that go through this predecessor: with 1 path to
                    // the predecessor and 2 to w, and a w dependency of 0, pd is 0.5 * (1 + 0) =
                    // 0.5.
                    float pd = nodeData.get(node).numSPs / nodeData.get(w).numSPs;
                    pd *= targetWeight + nodeData.get(w).dependency;
                    nodeData.get(node).dependency += pd;
                }
                // The source gets no score from its own traversal.
                if (!w.equals(s0)) {
                    float bcVal = betweenness.get(w);
                    bcVal += nodeData.get(w).dependency;
                    betweenness.put(w, bcVal);
                }
            }
        }
        for (Node v0 : GraphInfo.nodelist) {
            nodeData.remove(v0);
        }
    }

    /**
     * 每次以新的源节点开始BFS前，重置Map:nodeData 中各节点的状态，
     * 并为尚无分数的节点设置初始分数0
     * <p>
     * Resets the per-node BFS state before each traversal and
     * initializes missing betweenness scores to zero.
     */
    private void initializeData() {
        for (Node v : GraphInfo.nodelist) {
            // Existing scores are left untouched, so repeated calls keep adding onto the same
            // totals.
            if (!betweenness.containsKey(v))
                betweenness.put(v, 0.0F);


            // A fresh state sets distance to -1, which marks the node as not yet reached.
            nodeData.put(v, new BSData());

        }
    }
}
