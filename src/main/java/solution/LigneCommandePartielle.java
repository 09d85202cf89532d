/*
 * Pairs a product id with a quantity as one line of a parcel's content; it has no setters.
 */
package solution;

public class LigneCommandePartielle {
    private int idProduit;
    private int qte;

    public LigneCommandePartielle(int idProduit, int qte) {
        this.idProduit = idProduit;
        this.qte = qte;
    }

    public int getIdProduit() {
        return idProduit;
    }

    public int getQte() {
        return qte;
    }
    
    
}
