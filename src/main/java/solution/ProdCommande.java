/*
 * Value key pairing a product id with an order id, used as the map key for order lines. equals and
 * hashCode both use exactly these two fields, so equal pairs land on the same HashMap entry.
 */
package solution;

// Classe utilisee pour definir une ligne de commande
public class ProdCommande {
    private int idProd;
    private int idCommande;

    public ProdCommande(int idProd, int idCommande) {
        this.idProd = idProd;
        this.idCommande = idCommande;
    }

    public int getIdProd() {
        return idProd;
    }

    public int getIdCommande() {
        return idCommande;
    }
    
    @Override
    public int hashCode() {
        // Mixes both ids with multiplier 17: for product 2 and order 1, (17*3+2)*17+1 = 902.
        int hash = 3;
        hash = 17 * hash + this.idProd;
        hash = 17 * hash + this.idCommande;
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
        // Compares exact classes, so an instance of a subclass never equals a ProdCommande.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ProdCommande other = (ProdCommande) obj;
        if (this.idProd != other.idProd) {
            return false;
        }
        if (this.idCommande != other.idCommande) {
            return false;
        }
        return true;
    }
    
}
