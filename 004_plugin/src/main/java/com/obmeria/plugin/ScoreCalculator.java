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
            for (Node nodeNeibhbours : node.getNeighbours()) {
                for (Node nodeNeibhbourofNeibhbours : nodeNeibhbours.getNeighbours()) {
                    if (node.getNeighbours().contains(nodeNeibhbourofNeibhbours))
                        Interactions_Pi_Pl = Interactions_Pi_Pl + 1f;

                }
            }

            //公式里的Nbours(Pi)
            Partners_Pi = node.getNeighbours().size();

            double x = 0.0;

            if (Partners_Pi != x) {
                resultMap.put(node, Interactions_Pi_Pl / Partners_Pi);
            }
        }
        return resultMap;
    }

}
