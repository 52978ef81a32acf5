// Stands in for the host program's class of the same name: the network that the host has loaded,
// which the plug-ins read.
package com.wuxuehong.interfaces;

import com.wuxuehong.bean.Edge;
import com.wuxuehong.bean.Node;

import java.util.HashMap;
import java.util.Vector;

public class GraphInfo {
    public static Vector<Node> nodelist = new Vector<Node>();
    public static Vector<Edge> edgelist = new Vector<Edge>();
    // node ID to node
    public static HashMap<String, Node> nodemap = new HashMap<String, Node>();
}
