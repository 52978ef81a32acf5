/*
 * Scores each node in the shared GraphInfo node list by how densely its neighbours interlink:
 * links among its neighbours divided by its degree.
 */
package com.obmeria.plugin;

import com.wuxuehong.bean.Node;
import com.wuxuehong.interfaces.GraphInfo;

import java.util.HashMap;

public class ScoreCalculator {
    HashMap<Node, Float> resultMap = new HashMap<Node, Float>();

    public HashMap<Node, Float> getEproteinMap() {

        for (Node node : GraphInfo.nodelist) {
            float Interactions_Pi_Pl = 0.0f;
            float Partners_Pi = 0.0f;
            //计算两个node之间是否有相连的节点
            for (Node neighbour : node.getNeighbours()) {
                for (Node neighbourOfNeighbour : neighbour.getNeighbours()) {
                    // Each neighbour link is counted from both ends, so three neighbours with one
                    // link between two of them give 2/3.
                    if (node.getNeighbours().contains(neighbourOfNeighbour))
                        Interactions_Pi_Pl = Interactions_Pi_Pl + 1f;

                }
            }

            //公式里的Nbours(Pi)
            Partners_Pi = node.getNeighbours().size();

            // Nodes with no neighbours get no entry.
            if (Partners_Pi != 0.0f) {
                resultMap.put(node, Interactions_Pi_Pl / Partners_Pi);
            }
        }
        return resultMap;
    }

}
