/*
 * Scores every node of the shared GraphInfo graph. It builds a square matrix whose diagonal holds
 * each node's degree plus one and whose entries for connected pairs are zero, then inverts it in
 * place. Each node's score is computed from the inverse, and the scores are returned in a map. If
 * an in-memory matrix cannot be allocated, a file-backed one is used instead, and its file is
 * recorded so that deleteDiskFiles can remove it later.
 */
package com.obmeria.plugin;

import com.wuxuehong.bean.Edge;
import com.wuxuehong.bean.Node;
import com.wuxuehong.interfaces.GraphInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScoreCalculator {
	/**
	 * Kept as a field, so each call writes into the same map and returns it again.
	 */
	HashMap<Node, Float> resultMap = new HashMap<Node, Float>();
	/**
	 * Stays null until the first file is added.
	 */
	private ArrayList<File> DiskFileList;

    public HashMap<Node, Float> getEproteinMap() {
        List<Edge> eList = GraphInfo.edgelist;
        List<Node> nList = GraphInfo.nodelist;
        int len = GraphInfo.nodelist.size();
        boolean islarge = false;
        Matrix mtxQ = null;

        // An OutOfMemoryError here switches to the file-backed matrix, whose file is added to
        // DiskFileList for later deletion.
        try {
            mtxQ = new SmallMatrix(len);
        } catch (OutOfMemoryError e) {
            try {
                islarge = true;
                mtxQ = new LargeMatrix(len, len, 1.0F);
                addDiskFile(((LargeMatrix) mtxQ).getFile());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        // Diagonal holds degree + 1, adjacent pairs are set to 0
        for (int i = 0; i < len; i++) {
            // A node with 3 neighbours gets 4.0 on the diagonal.
            float degree = GraphInfo.nodelist.get(i).getNeighbour_NUM();

            mtxQ.setElement(i, i, degree + 1.0F);
        }
        for (Edge e : eList) {
            Node sn = e.getNode1();
            Node tn = e.getNode2();

            // indexOf scans the list, so each edge costs time linear in the node count.
            int s = nList.indexOf(sn);
            int t = nList.indexOf(tn);

            // Both orders are set, so the matrix stays symmetric.
            mtxQ.setElement(s, t, 0.0F);
            mtxQ.setElement(t, s, 0.0F);
        }
        // Score of node i is len divided by the sum of Q^-1(i,i) + Q^-1(j,j) - 2 Q^-1(i,j) over all other nodes j
        if (mtxQ.invertGaussJordan())
            for (int i = 0; i < len; i++) {
                float sum = 0.0F;
                for (int j = 0; j < len; j++) {
                    if (i != j) {
                        sum += mtxQ.getElement(i, i) + mtxQ.getElement(j, j) - 2.0F * mtxQ.getElement(i, j);
                    }
                }
                // len is promoted to float. For example, with len 3 and sum 6.0 the score is 0.5.
                resultMap.put(GraphInfo.nodelist.get(i), len / sum);
            }
        // Only the file-backed matrix needs closing.
        if (islarge)
            ((LargeMatrix) mtxQ).close();
        return resultMap;
    }
    
    public void addDiskFile(File f) {
        if (this.DiskFileList == null) {
          this.DiskFileList = new ArrayList<File>();
        }
        this.DiskFileList.add(f);
      }

      public void deleteDiskFiles() {
        File f;
        if (this.DiskFileList != null) {
          int i = 0;
          int l = this.DiskFileList.size();
          // The index moves on only when a delete fails. After a successful remove, the next file
          // shifts into slot i and l shrinks. Files that fail to delete stay in the list and are
          // marked for deletion when the JVM exits.
          while (i < l) {
            f = this.DiskFileList.get(i);
            if (f.delete()) {
              this.DiskFileList.remove(i);
              l--;
            } else {
              f.deleteOnExit();
              i++;
            }
            if (this.DiskFileList.isEmpty())
              break;
          }
        }
      }
}
