/*
 * Holds one order as a list of lines, each pairing a product with a quantity, plus the order id
 * and the maximum number of boxes the order may be split into. Reader fills the lines with
 * addProduct in file order. Equality and hash depend on the id alone.
 */
package instance;

import java.util.ArrayList;
import java.util.List;

public class Commande {

  private ArrayList<LigneCommande> lignesCommande;
  private int id;
  private int maxNbColis;

  public Commande(int idx, int nbSplit) {
    lignesCommande = new ArrayList<>();
    id = idx;
    maxNbColis = nbSplit;
  }

  public int getId() {
    return id;
  }

  public int getMaxNbColis() {
    return maxNbColis;
  }

  /**
   * Scans the lines in order and returns true at the first one whose product id matches.
   */
  public boolean isProdInCommande(int idProd) {
    for (int i = 0; i < lignesCommande.size(); i++) {
      if (lignesCommande.get(i).getIdProduit() == idProd) {
        return true;
      }
    }
    return false;
  }

  public int totalQuantity() {
    int sum = 0;
    for (LigneCommande o : lignesCommande) {
      sum += o.getQuantite();
    }
    return sum;
  }

  public int[] totalVolumes() {
    int[] volumes = new int[lignesCommande.get(0).getProduit().getNbDimVolumes()];
    for (int v = 0; v < volumes.length; v++) {
      int sum = 0;
      for (LigneCommande o : lignesCommande) {
        sum += o.getQuantite() * o.getProduit().getVolume(v);
      }
      volumes[v] = sum;
    }
    return volumes;
  }

  /**
   * idx is chosen by the caller. Reader numbers lines across all orders, not per order.
   */
  public void addProduct(Produit p, int quantity, int idx) {
    lignesCommande.add(new LigneCommande(idx, p, quantity, this));
  }

  /**
   * Returns the internal list, so changes made by the caller change this order.
   */
  public List<LigneCommande> getOrderLines() {
    return lignesCommande;
  }

  @Override
  public String toString() {
    String s = "";
    for (LigneCommande o : lignesCommande) {
      s += o.getProduit().toString() + " " + o.getQuantite() + " ";
    }
    s += "\n";
    return s;
  }

  public int getNbOrderLines() {
    return lignesCommande.size();
  }

  public LigneCommande getOrderLine(int id) {
    return lignesCommande.get(id);
  }

  @Override
  public int hashCode() {
    int hash = 7;
    hash = 79 * hash + this.id;
    return hash;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final Commande other = (Commande) obj;
    if (this.id != other.id) {
      return false;
    }
    return true;
  }
}
