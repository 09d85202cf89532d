/*
 * Parses the instance text file into an Instance and the solution file into a Solution. Most
 * values are read as integer tokens, and a token starting with // skips the rest of its line. The
 * graph section is instead read line by line as "start end value" triples. readSolution needs the
 * instance so it can check order and product ids while parsing. Problems are printed on the
 * console before the method throws or returns null.
 */
package reader;

import instance.Commande;
import instance.GrapheEntrepot;
import instance.Instance;
import instance.Produit;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

import solution.Colis;
import solution.LigneCommandePartielle;
import solution.Solution;
import solution.Tournee;

public class Reader {

  private File instanceFile;
  private File solutionFile;

  /**
   * Builds the file names from the base name: name.txt for the instance and name_sol.txt for the
   * solution, both relative to the working directory. A null name prints an error and throws.
   */
  public Reader(String name) throws Exception {

    if (name == null) {
      System.out.println("ERREUR : Impossible d'ouvrir le fichier");
      System.out.println(
          "--> Assurez-vous que le nom du fichier est present dans les parametres de la ligne de commande");
      throw new Exception();
    }

    String instanceName = name + ".txt";
    this.instanceFile = new File(instanceName);
    String solutionName = name + "_sol.txt";
    this.solutionFile = new File(solutionName);

  }

  /**
   * Uses the paths as given. Only null is rejected, so empty paths pass here and fail later when
   * the file is opened.
   */
  public Reader(String inputPath, String outputPath) throws Exception {

    if ((inputPath == null) || (outputPath == null)) {
      System.out.println("ERREUR : Impossible d'ouvrir le fichier");
      System.out.println(
              "--> Assurez-vous que le nom du fichier est present dans les parametres de la ligne de commande");
      throw new Exception();
    }

    this.instanceFile = new File(inputPath);
    this.solutionFile = new File(outputPath);

  }

  /**
   * Keeps dropping the rest of the line while the next token starts with //, then parses the
   * following token. A token that is not an integer throws NumberFormatException.
   */
  private int readNextInteger(Scanner scanner) {
    while (scanner.hasNext("//.*")) {
      scanner.nextLine();
    }
    return Integer.valueOf(scanner.next());
  }

  private double readNextDouble(Scanner scanner) {
    while (scanner.hasNext("//.*")) {
      scanner.nextLine();
    }
    return Double.valueOf(scanner.next());
  }

  /**
   * Reads a dimension count followed by that many values, so the tokens "2 50 30" give [50,30].
   */
  private int[] readVolumes(Scanner scanner) {
    int nbDim = readNextInteger(scanner);
    int[] volumes = new int[nbDim];
    for (int i = 0; i < nbDim; i++) {
      volumes[i] = readNextInteger(scanner);
    }
    return volumes;
  }

  /**
   * Each product record is id, location, then one value per dimension, with nbDim taken from the
   * box caps. Products are stored in file order, and later lookups use id - 1. Those lookups find
   * the right product only when the file lists ids 1..n in that order.
   */
  private Produit[] parseProducts(Scanner scanner, int nbProducts, int nbDim) {
    Produit[] productsBatching = new Produit[nbProducts];
    for (int i = 0; i < nbProducts; i++) {
      int id = readNextInteger(scanner);
      int location = readNextInteger(scanner);
      int[] volumes = new int[nbDim];
      for (int v = 0; v < nbDim; v++) {
        volumes[v] = readNextInteger(scanner);
      }
      productsBatching[i] = new Produit(id, volumes, location);
    }
    return productsBatching;
  }

  /**
   * Each order record is id, maximum boxes, line count, then pairs of product id and quantity.
   * idOrderEntry keeps counting across orders, so line ids are unique in the instance. A product
   * id outside 1..n throws ArrayIndexOutOfBoundsException.
   */
  private Commande[] parseOrders(Scanner scanner, int nbOrders, Produit[] productsBatching) {
    int idOrderEntry = 0;
    Commande[] orders = new Commande[nbOrders];
    for (int i = 0; i < nbOrders; i++) {
      int ido = readNextInteger(scanner);
      int nbSplit = readNextInteger(scanner);
      int nbProductsOrder = readNextInteger(scanner);
      Commande o = new Commande(ido, nbSplit);
      for (int j = 0; j < nbProductsOrder; j++) {
        int id = readNextInteger(scanner);
        int quantity = readNextInteger(scanner);
        o.addProduct(productsBatching[id - 1], quantity, idOrderEntry);
        idOrderEntry++;
      }
      orders[i] = o;
    }
    return orders;
  }

  /**
   * Fills the matrix with Integer.MAX_VALUE, so a pair not listed keeps that value. Reading then
   * switches to whole lines. The first nextLine returns what remains of the current line, and the
   * skip loop discards it along with comment and blank lines. Triples are read until a line starts
   * with // or is a single space. Reaching end of file first throws.
   */
  private int[][] parseArcs(Scanner scanner, int nbLocations) {

    int[][] arcs = new int[nbLocations][nbLocations];
    for (int i = 0; i < arcs.length; i++) {
      for (int j = 0; j < arcs[i].length; j++) {
        arcs[i][j] = Integer.MAX_VALUE;
      }
    }

    String line = scanner.nextLine();
    while (line.startsWith("//") || line.isEmpty() || line.equals(" ")) {
      line = scanner.nextLine();
    }

    while (!line.startsWith("//") && !line.equals(" ")) {
      String[] extStr = line.split(" ");
      int start = Integer.valueOf(extStr[0]);
      int end = Integer.valueOf(extStr[1]);
      int distance = Integer.valueOf(extStr[2]);

      arcs[start][end] = distance;

      line = scanner.nextLine();
    }
    return (arcs);
  }

  /**
   * Uses the same line format as parseArcs but a zero-filled matrix, so a pair not listed reads as
   * distance 0.
   */
  private int[][] parseDistances(Scanner scanner, int nbLocations, int idDepot, int idArrival) {

    int[][] dist = new int[nbLocations][nbLocations];

    String line = scanner.nextLine();
    while (line.startsWith("//") || line.isEmpty() || line.equals(" ")) {
      line = scanner.nextLine();
    }

    while (!line.startsWith("//") && !line.equals(" ")) {
      String[] extStr = line.split(" ");
      int start = Integer.valueOf(extStr[0]);
      int end = Integer.valueOf(extStr[1]);
      int distance = Integer.valueOf(extStr[2]);

      dist[start][end] = distance;

      line = scanner.nextLine();
    }
    return (dist);
  }

  /**
   * A tour record is its id and box count. Each box is its id, its order id, a product count, then
   * pairs of product id and quantity. The order id must lie in 1..nbCommandes, the product id in
   * 1..nbProduits, and the quantity must be zero or more. Each failure prints where it happened
   * and throws.
   */
  private Tournee[] parseTournees(Scanner scanner, int nbTournees, Instance inst) throws Exception {

    Tournee[] tournees = new Tournee[nbTournees];
    for (int i = 0; i < nbTournees; i++) {
      int id = readNextInteger(scanner);
      int nbColis = readNextInteger(scanner);
      Tournee t = new Tournee(id, nbColis);
      for (int j = 0; j < nbColis; j++) {
        int idColis = readNextInteger(scanner);
        int idCommande = readNextInteger(scanner);
        if (idCommande < 1 || idCommande > inst.getNbCommandes()) {
          System.out.println(
              "ERREUR : Dans la tournee " + id + " et colis " + idColis + " : id de la commande (" + idCommande
                  + ") est incorrect");
          System.out.println("--> Assurez-vous que l'id de la commande soit entre 1 et " + inst.getNbCommandes());
          throw new Exception();
        }
        int nbProduits = readNextInteger(scanner);
        Colis c = new Colis(idColis, idCommande, nbProduits);
        for (int k = 0; k < nbProduits; k++) {
          int idProduit = readNextInteger(scanner);
          if (idProduit < 1 || idProduit > inst.getNbProduits()) {
            System.out.println(
                "ERREUR : Dans la tournee " + id + " et colis " + idColis + " : id du produit (" + idProduit
                    + ") est incorrect");
            System.out.println("--> Assurez-vous que l'id du produit soit entre 1 et " + inst.getNbProduits());
            throw new Exception();
          }
          int qte = readNextInteger(scanner);
          if (qte < 0) {
            System.out.println("ERREUR : Dans la tournee " + id + " et colis " + idColis + " : pour le produit "
                + idProduit + ", la quantite est negative");
            System.out.println("--> Assurez-vous que les qauntites soient positives");
            throw new Exception();
          }
          LigneCommandePartielle lcp = new LigneCommandePartielle(idProduit, qte);
          c.addProduit(lcp);
        }
        t.addColis(c);
      }
      tournees[i] = t;
    }
    return tournees;
  }

  /**
   * Returns null only when the file cannot be opened. Malformed content throws instead, and
   * Checker reports that as a failure.
   */
  public Instance readInstance() {

    Instance instance = null;
    Scanner scanner = null;

    try {
      scanner = new Scanner(this.instanceFile);
    } catch (FileNotFoundException ex) {
      System.out.println("ERREUR : Impossible d'ouvrir le fichier d'instance : " + this.instanceFile.getName());
      System.out.println("--> Assurez-vous que ce fichier est present dans le repertoire");
      return null;
    }

    // Read initial data
    int nbLocations = readNextInteger(scanner);
    int nbProducts = readNextInteger(scanner);
    int nbBoxesTrolley = readNextInteger(scanner);
    int[] volumes = readVolumes(scanner);
    // The flag token must still be read to keep the token stream aligned. Only the value 1 counts
    // as true.
    boolean mixedOrders = readNextInteger(scanner) == 1;

    // Read products
    Produit[] productsBatching = parseProducts(scanner, nbProducts, volumes.length);

    // read orders
    int nbOrders = readNextInteger(scanner);
    Commande[] orders = parseOrders(scanner, nbOrders, productsBatching);

    // read graphe
    int nbIntersections = readNextInteger(scanner);
    // Adds two slots beyond the file's location count for the start and end depots, which
    // GrapheEntrepot places at index 0 and at the last index.
    int totalNbLocations = nbLocations + 2;
    int idDepot = readNextInteger(scanner);
    int idArrival = readNextInteger(scanner);
    int[][] arcs = parseArcs(scanner, totalNbLocations);
    int[][] dist = parseDistances(scanner, totalNbLocations, idDepot, idArrival);
    GrapheEntrepot graphe = new GrapheEntrepot(arcs, dist, nbIntersections);

    // construction de l'instance
    instance = new Instance(graphe, orders, productsBatching, nbBoxesTrolley, volumes);
    scanner.close();

    return instance;
  }

  /**
   * Reads the tour count, then the tours. Returns null if the file cannot be opened and throws on
   * an invalid id or quantity.
   */
  public Solution readSolution(Instance inst) throws Exception {
    Solution solution = null;
    Scanner scanner = null;

    try {
      scanner = new Scanner(this.solutionFile);
    } catch (FileNotFoundException ex) {
      System.out.println("ERREUR : Impossible d'ouvrir le fichier de solution : " + this.solutionFile.getName());
      System.out.println("--> Assurez-vous que ce fichier est present dans le repertoire");
      return null;
    }

    int nbTournees = readNextInteger(scanner);

    Tournee[] tournees = this.parseTournees(scanner, nbTournees, inst);

    // construction de la solution
    solution = new Solution(tournees);
    scanner.close();

    return solution;
  }
}
