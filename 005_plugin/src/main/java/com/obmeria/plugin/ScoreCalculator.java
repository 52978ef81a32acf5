/*
 * Scores each node in GraphInfo.nodelist by summing the scores of the edges touching it, where an
 * edge scores its endpoints' shared neighbours over the smaller degree minus one. Scores are
 * cached per edge, so each is computed once.
 */
package com.obmeria.plugin;

import com.wuxuehong.bean.Edge;
import com.wuxuehong.bean.Node;
import com.wuxuehong.interfaces.GraphInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ScoreCalculator {

	HashMap<Node, Float> resultMap = new HashMap<Node, Float>();

	public HashMap<Node, Float> getEproteinMap(){
		HashMap<Edge, Float> edgesmap = new HashMap<Edge, Float>();
		for (Node p : GraphInfo.nodelist) {
			float sum = 0.0f;
			// The set drops edges found both here and through a neighbour.
			HashSet<Edge> edges = new HashSet<Edge>(p.getAdjacentEdges());
			// also collect the neighbours' edges that end at p
			for (Node n : p.getNeighbours()) {
				for (Edge e : n.getAdjacentEdges()) {
					if (e.getNode2().equals(p)) {
						edges.add(e);
					}
				}
			}
			for (Edge e : edges) {
				if (!edgesmap.containsKey(e)) {
					// edge score: common neighbours divided by the smaller endpoint degree minus one
					float cnnum = 0.0f;
					List<Node> slist = new ArrayList<Node>(e.getNode2().getNeighbours());
					float dt = e.getNode1().getNeighbours().size();
					float ds = slist.size();
					for (Node tn : e.getNode1().getNeighbours()) {
						if (slist.contains(tn)) {
							cnnum++;
							// Removing the match stops a repeated neighbour from counting twice.
							slist.remove(tn);
						}
					}
					// Example: degrees 4 and 3 with 2 shared neighbours give 2 / min(3, 2) = 1.0.
					float min = Math.min(dt - 1, ds - 1);
					float rs = 0.0f;
					// A zero denominator leaves the score at 0.
					if (min != 0.0f) {
						rs = cnnum / min;
					}
					sum += rs;
					edgesmap.put(e, rs);
				} else {
					sum += edgesmap.get(e);
				}
			}
			resultMap.put(p, sum);
		}
		return resultMap;
	}
}
