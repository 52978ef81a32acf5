/*
 * Ranks every node of the shared gene graph by how strongly it connects to a list of seed genes.
 * getGeneScore reads the graph from GraphInfo, keeps the names that match nodes, indexes edges by
 * an ID key, gives each edge a similarity from its endpoints' weighted neighbourhoods, then runs a
 * Dijkstra search from each seed using 1/similarity as edge length. A node's score is the sum,
 * over seeds, of the similarity product along its shortest path. Each step reads fields filled by
 * the step before, so the object holds one run's state.
 */
package com.obmeria.plugin;

import com.wuxuehong.bean.Edge;
import com.wuxuehong.bean.Node;
import com.wuxuehong.interfaces.GraphInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class ScoreCalculator {
	/**
	 * 存放基因打分信息
	 */
	HashMap<Node, Float> geneScore = null;
	/**
	 * 存放疾病相关基因的基因列表
	 */
	ArrayList<Node> diseaseGenes = null;
	/**
	 * 基因图对象
	 */
	HashMap<String, Node> geneMap;
	/**
	 * 基因连边信息
	 */
	Vector<Edge> edgeList;
	/**
	 * 以"节点1ID*节点2ID"形式存放连边信息
	 */
	HashMap<String, Edge> edgeMap;
	/**
	 * 存放基因连边的相似度
	 */
	HashMap<Edge, Float> edgeSims;
	
	/**
	 * 存放各基因到源节点最短路径上连边相似度的乘积
	 */
	HashMap<Node, Float> shortestPathsWeight = new HashMap<Node, Float>();
	/**
	 * Dijkstra算法未被访问顶点集合
	 */
	Set<Node> open;
	/**
	 * Dijkstra算法已被最终访问顶点集合
	 */
	Set<Node> close;
	/**
	 * Dijkstra算法中各顶点到源节点的当前距离
	 */
	Map<Node, Float> path;

	
	/*
	 * 计算方法主流程
	 * 输入：
	 *   geneNames: 疾病基因的名字
	 * 输出：
	 *   基因是疾病基因的打分信息
	 */
	public HashMap<Node, Float> getGeneScore(ArrayList<String> geneNames) {
		geneMap = GraphInfo.nodemap;
		edgeList = GraphInfo.edgelist;
		System.out.println(geneNames.size() + "###");
		getGenes(geneNames);
		// Null, not an empty map, is returned when no given name matches a node.
		if(diseaseGenes.isEmpty()){
			System.out.println("Null!");
			return null;
		}
		
		this.edgeMap = new HashMap<String, Edge>();
		for (Edge edge : edgeList) {
			// Each edge is stored under one ID order only; getEdge tries both orders.
			edgeMap.put(edge.getNode1().getNodeID() + "*"+ edge.getNode2().getNodeID(), edge);
		}
		// 获取所有连边的相似度
		getNodePairSim();
		getScores();
		return geneScore;
	}
	
	/*
	 * 输入：
	 *   geneNames: 疾病基因的名字
	 * 功能描述：
	 *   从基因图对象中获取疾病基因对应的节点
	 */
	private void getGenes(ArrayList<String> geneNames){
		Node currentGene = null;
		this.diseaseGenes = new ArrayList<Node>();
		for (String geneName : geneNames) {
			currentGene = geneMap.get(geneName);
			if(currentGene != null){
				this.diseaseGenes.add(currentGene);
			}
		}
	}
	
	/*
	 * 功能描述：
	 *   计算基因连边的相似度
	 */
	private void getNodePairSim() {
		this.edgeSims = new HashMap<Edge, Float>();
		float simVal;
			for (Edge edge : this.edgeList) {
				// 计算edge两个端点节点公共邻居加权的和
				float commonNeighborsWeight = 0;
				for (Node neighbor : edge.getNode1().getNeighbours()) {
					if(edge.getNode2().getNeighbours().contains(neighbor))
						commonNeighborsWeight += getEdge(edge.getNode1(), neighbor).getWeight() * getEdge(edge.getNode2(), neighbor).getWeight();
				}
				float sum1 = 0;
				// 计算节点1邻居节点的权重值的平方和
				for (Node neighbor : edge.getNode1().getNeighbours()) {
					sum1 += Math.pow(getEdge(edge.getNode1(),neighbor).getWeight(),2);
				}
				float sum2 = 0;
				// 计算节点2邻居节点的权重值的平方和
				for (Node neighbor : edge.getNode2().getNeighbours()) {
					sum2 += Math.pow(getEdge(edge.getNode2(),neighbor).getWeight(),2);
				}
				// Example: edge weight 1, no common neighbours, and each endpoint's only neighbour
				// is the other with weight 1, so sum1 = sum2 = 1 and the similarity is (2 + 0) / 1
				// = 2.
				simVal = (float) ((2.0 * edge.getWeight() + commonNeighborsWeight) / Math.sqrt(sum1 * sum2));
				this.edgeSims.put(edge, simVal);
			}
		}
	
	/*
	 * 输入：
	 *   node1: 基因图中某个顶点
	 *   node2: 基因图中某个顶点
	 * 输出：
	 *   node1和node2的连接边
	 * 功能描述：
	 *   在edgeMap中查找给定基因对的连边信息
	 */
	private Edge getEdge(Node node1, Node node2) {
		if(edgeMap.containsKey(node1.getNodeID() + "*"+ node2.getNodeID())){
			return edgeMap.get(node1.getNodeID() + "*"+ node2.getNodeID());
		}else{
			// Falls back to the reversed key when the first order is not stored.
			return edgeMap.get(node2.getNodeID() + "*"+ node1.getNodeID());
		}
	}

	/*
	 * 功能描述：
	 *   计算基因的得到分数
	 */
	private void getScores(){
		geneScore = new HashMap<Node, Float>();
		// The shortestPathsWeight map is overwritten by each seed's search, so it must be added to
		// geneScore before the next seed runs.
		for (Node disease : diseaseGenes) {  //求解每个种子节点的最短路径集合
			getShortestPathSet(disease);
			for (Node gene : this.geneMap.values()) {  //遍历全局所有节点
				if(!geneScore.containsKey(gene)){ //若geneScore未包含该节点
					geneScore.put(gene, shortestPathsWeight.get(gene));
				}else{//若geneScore已包含该节点，累加值
					// Scores add up over seeds, e.g. weights 2 and 0.5 from two seeds give 2.5.
					geneScore.put(gene, geneScore.get(gene) + shortestPathsWeight.get(gene));
				}
			}
		}
	}
	
	/*
	 * 输入：
	 *   start: 源节点或起始节点
	 * 功能描述：
	 *   计算起始节点的最短路径长度集合
	 */
	private void getShortestPathSet(Node start) {
		// 集合初始化
		open = new HashSet<Node>();
		close = new HashSet<Node>();
		path = new HashMap<Node, Float>();
		for (Node node : this.geneMap.values()) {
			if (start.getNeighbours().contains(node)) { // 若目标点与源节点之间有边
				// Distance is the inverse of similarity, so a more similar edge is shorter:
				// similarity 2 gives distance 0.5.
				path.put(node, 1 / this.edgeSims.get(getEdge(node, start)));
				shortestPathsWeight.put(node, this.edgeSims.get(getEdge(node, start))); // 长度为连边的权重
			} else {
				path.put(node, Float.MAX_VALUE);
				// Nodes not next to the seed start with weight 0 and stay at 0 if never reached.
				shortestPathsWeight.put(node, 0.0F);
			}
		}
		close.add(start); // 源点已求出最短路径，加入到集合close中
		// 初始化open集合
		for (Node node : this.geneMap.values()) {
			// The seed is left out by ID match, so it keeps the weight set above and is never
			// relaxed.
			if (!node.getNodeID().equals(start.getNodeID())) {
				open.add(node);
			}
		}
		computePath(start);
	}
	
	/*
	 * 输入：
	 *   start: 源节点或起始节点
	 * 功能描述：
	 *   最短路径计算
	 */
	private void computePath(Node start) {
		Node nearest;
		// Ends when getShortestPath finds no open node with a finite distance, leaving unreachable
		// nodes in open.
		while ((nearest = getShortestPath(start)) != null) {
			close.add(nearest);
			open.remove(nearest);
			for (Node child : nearest.getNeighbours()) {
				if (open.contains(child)) { // 当该节点在未扩展节点集合open中时
					// Example: a nearest node at distance 0.5 and an edge with similarity 4 give a
					// candidate of 0.5 + 0.25 = 0.75.
					float newCompute = path.get(nearest) + 1 / this.edgeSims.get(getEdge(nearest, child));
					if (path.get(child).floatValue() > newCompute) {
						path.put(child, newCompute);
						// The weight follows the path that gives the shorter distance, as the
						// product of its similarities: 2 then 4 gives 8.
						shortestPathsWeight.put(child, shortestPathsWeight.get(nearest) * this.edgeSims.get(getEdge(nearest, child)));
					}
				}
			}
		}
	}
	
	/*
	 * 输入：
	 *   node: 源节点或起始节点
	 * 输出：
	 *   open中当前距离最近的可达顶点
	 * 功能描述：
	 *   返回open中当前距离最近的可达顶点
	 */
	private Node getShortestPath(Node node) {
		Node res = null;
		float minDis = Float.MAX_VALUE;
		for (Node child : this.geneMap.values()) {
			if (open.contains(child)) { // 当该节点在未扩展节点集合open中时
				float distance = path.get(child);
				// Strict less-than skips nodes still at Float.MAX_VALUE, so only reached nodes are
				// picked.
				if (distance < minDis) {
					minDis = distance;
					res = child;
				}
			}
		}
		// Each call scans the whole graph, so a full search costs time quadratic in node count.
		return res;
	}
	

}
