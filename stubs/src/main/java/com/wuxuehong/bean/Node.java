// Stands in for the host program's class of the same name: a node of the network, with only the
// members that the plug-ins and the example call.
package com.wuxuehong.bean;

import java.util.Vector;

public class Node {
    private final String nodeID;
    private final Vector<Node> neighbours = new Vector<Node>();
    private final Vector<Edge> adjacentEdges = new Vector<Edge>();

    public Node(String nodeID) {
        this.nodeID = nodeID;
    }

    public String getNodeID() {
        return nodeID;
    }

    public Vector<Node> getNeighbours() {
        return neighbours;
    }

    public int getNeighbour_NUM() {
        return neighbours.size();
    }

    // every edge that touches this node
    public Vector<Edge> getAdjacentEdges() {
        return adjacentEdges;
    }
}
