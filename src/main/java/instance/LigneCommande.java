/*
 * Represents one line of an order: a product with a quantity, linked back to its order. Equality
 * and hash use only the product and the order. Two lines of the same order for the same product
 * are therefore equal whatever their id or quantity.
 */
package instance;

import java.util.Objects;

public class LigneCommande {

  private int id;
  private Produit produit;
  private int quantite;
  private Commande commande;

  public LigneCommande(int idx, Produit productBatching, int quantity, Commande order) {
    id = idx;
    produit = productBatching;
    quantite = quantity;
    commande = order;
  }

  /**
   * A line's location is the location where its product is stored.
   */
  public int getPosition() {
    return produit.getLocation();
  }

  public Commande getCommande(){
    return commande;
  }

  public int getQuantite() {
    return quantite;
  }

  public Produit getProduit() {
    return produit;
  }

  public int getIdProduit() {
    return produit.getId();
  }

  public int getId() {
    return id;
  }

  @Override
  public String toString() {
    return "Order line : " + id + " ; qty = " + quantite + " ; product = " + produit;
  }

  @Override
  public int hashCode() {
    int hash = 7;
    hash = 41 * hash + Objects.hashCode(this.produit);
    hash = 41 * hash + Objects.hashCode(this.commande);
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
    final LigneCommande other = (LigneCommande) obj;
    if (!Objects.equals(this.produit, other.produit)) {
      return false;
    }
    if (!Objects.equals(this.commande, other.commande)) {
      return false;
    }
    return true;
  }
}
