package com.obmeria.plugin;

import com.wuxuehong.bean.Node;
import com.wuxuehong.interfaces.GraphInfo;

import java.util.ArrayDeque;
import java.util.HashMap;

public class ScoreCalculator 
{
	HashMap<Node, Float> resultMap;
	
	public ScoreCalculator()
	{
		resultMap = new HashMap<Node, Float>();
	}
	
	public HashMap<Node, Float> getEproteinMap()
	{
		// Each call recomputes every node and returns this same map.
		this.computeCloseness();
		
		return resultMap;
	}
	
	/**
	 * Closeness is (n-1)/sum. For example, the centre of a 4-node star has sum 3 and gets 1.0.
	 * With a single node, sum is 0 and the float division gives NaN.
	 */
	protected void computeCloseness()
	{
		int totalNumberOfNodes = GraphInfo.nodelist.size();

		// run a BFS from every node
		for(int i = 0; i < totalNumberOfNodes; i++)
		{
			// The root node for BFS
			Node root = GraphInfo.nodelist.get(i);

			// mark all nodes present as not queued for the current BFS
			HashMap<Node, Integer> remarkNodesMap = new HashMap<Node, Integer>();
			// create distance hashmap
			HashMap<Node, Double> distance = new HashMap<Node, Double>();

			for (Node n : GraphInfo.nodelist)
			{
				remarkNodesMap.put(n, 0);
				// Every neighbour must also be in nodelist, or its distance lookup is null and
				// unboxing throws.
				distance.put(n, Double.MAX_VALUE);
			}

			/* create a queue for BFS */
			ArrayDeque<Node> queue = new ArrayDeque<Node>();

			/* mark the root node as queued */
			queue.add(root);
			remarkNodesMap.put(root, 1);
			
			// define distance[root]=0
			distance.put(root, 0.0);

			// while queue is not empty
			while(!queue.isEmpty())
			{
				// retrieve and delete first element of 'queue'
				Node v = queue.remove();

				// mark 'v' as no longer queued
				remarkNodesMap.put(v, 0);
				
				// for neighbours of 'v'
				for(Node w : v.getNeighbours())
				{
					//  if 'distance[w]' > 'distance[v]+1' then
					if(distance.get(w)>(distance.get(v)+1.0))
					{
						// distance[w]=distance[v]+1.0
						distance.put(w, distance.get(v)+1.0);

						// add w to queue
						if(remarkNodesMap.get(w)==0)
						{
							queue.add(w);
							remarkNodesMap.put(w, 1);
						}
					}
					// endif
				}
				// end for 
			}
			// end while
			
			//  sum is the total distance between node pairs
			float sum=0;
			for(int y=0;y<totalNumberOfNodes;y++)
			{
				Node y_node=GraphInfo.nodelist.get(y);

				// compute the distance between one pair of nodes; y is not equal to i
				if(y!=i)
				{
					// if distance can not be computed, count it as the number of nodes
					if(distance.get(y_node)==Double.MAX_VALUE)
					{
						// An unreachable node counts as distance n, so the sum stays finite. For
						// example, with n=5 and one unreachable node, that node adds 5.
						sum+=totalNumberOfNodes;
					}
					else
					{
						// get node Y&root distance
						// add this distance to sum
						sum+=distance.get(y_node);
					}
				}
			}

			// store the closeness of the root
			resultMap.put(GraphInfo.nodelist.get(i), (totalNumberOfNodes-1) / sum);
			
		}
  }
	
}
