/*
 * Holds the warehouse distance matrix and prices a visit to a set of locations. A visit starts at
 * location 0 and ends at the last index.
 */
package instance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class GrapheEntrepot {

  private int depotDepart;
  private int depotArrivee;

  private int nbLocations;
  private int nbLocProducts;
  private int nbIntersections;

  private int[][] arcs;
  private int[][] distances;

  public GrapheEntrepot(int[][] arcs, int[][] dist, int nbIntersections) {

    this.nbLocations = dist.length;
    this.nbIntersections = nbIntersections;
    // Every location that is not the start, the end or an intersection counts as a product
    // location.
    this.nbLocProducts = nbLocations - nbIntersections - 2;

    this.depotDepart = 0;
    this.depotArrivee = nbLocations - 1;

    this.arcs = arcs;
    this.distances = dist;

  }

  /**
   * Visits the locations in ascending id order rather than searching for a shortest order. For
   * example, {5,2} costs d[0][2] + d[2][5] + d[5][end]. An empty set throws at locs.get(0).
   */
  public int computeDistance(Set<Integer> idLocations){
    List<Integer> locs = new ArrayList<>(idLocations);
    Collections.sort(locs);
    int dist = distances[depotDepart][locs.get(0)];
    for(int i=1; i<locs.size(); i++){
      dist += distances[locs.get(i-1)][locs.get(i)];
    }
    dist += distances[locs.get(locs.size()-1)][depotArrivee];
    return dist;
  }
}
