// Stands in for the host program's class of the same name: an interaction between two nodes, with
// only the members that the plug-ins and the example call.
package com.wuxuehong.bean;

public class Edge {
    private final Node node1;
    private final Node node2;
    private final float weight;

    public Edge(Node node1, Node node2, float weight) {
        this.node1 = node1;
        this.node2 = node2;
        this.weight = weight;
    }

    public Node getNode1() {
        return node1;
    }

    public Node getNode2() {
        return node2;
    }

    public float getWeight() {
        return weight;
    }
}
