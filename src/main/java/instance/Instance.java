/*
 * Bundles the parsed warehouse graph, orders, products, boxes per trolley and per-dimension box
 * volume caps, and answers the questions a solution check asks about them. Product and order ids
 * from the files are one-based and are mapped to array slots by subtracting one. The exception is
 * getNbColisMaxCommande.
 */
package instance;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import solution.LigneCommandePartielle;
import solution.ProdCommande;

public class Instance {

    private GrapheEntrepot graphe;
    private Commande[] commandes;
    private Produit[] produits;
    private int nbColisChariot;
    private int[] maxVolumesColis;

    public Instance(GrapheEntrepot graphe, Commande[] commandes, Produit[] produits, int nbColisChariot,
            int[] maxVolumesColis) {
        super();
        this.graphe = graphe;
        this.commandes = commandes;
        this.produits = produits;
        this.nbColisChariot = nbColisChariot;
        this.maxVolumesColis = maxVolumesColis;

    }

    public int getNbProduits() {
        return produits.length;
    }

    public int getNbCommandes() {
        return commandes.length;
    }

    public int getNbColisChariot() {
        return nbColisChariot;
    }

    public int[] getMaxVolumesColis() {
        return maxVolumesColis;
    }

    /**
     * Computes the volume of a partial line per dimension as product volume times quantity.
     * Product volumes [3,2] with quantity 4 give [12,8]. The result length follows the box caps,
     * so each product needs at least that many dimensions.
     */
    public int[] volumes(LigneCommandePartielle lcp) {
        int[] vol = new int[maxVolumesColis.length];
        int[] volProd = produits[lcp.getIdProduit() - 1].getVolumes();
        for (int k = 0; k < vol.length; k++) {
            vol[k] = volProd[k] * lcp.getQte();
        }
        return vol;
    }

    /**
     * idCommande is one-based, so order 1 is commandes[0].
     */
    public boolean isProdInCoomande(int idProd, int idCommande) {
        Commande c = commandes[idCommande - 1];
        return c.isProdInCommande(idProd);
    }

    /**
     * Returns every product/order pair found in the orders, each mapped to 0. If an order lists
     * the same product on two lines, the pair appears only once.
     */
    public Map<ProdCommande, Integer> getProdCommandes() {
        Map<ProdCommande, Integer> ol = new HashMap<>();
        for (Commande c : commandes) {
            for (LigneCommande lc : c.getOrderLines()) {
                ol.put(new ProdCommande(lc.getIdProduit(), c.getId()), 0);
            }
        }
        return ol;
    }

    /**
     * Uses the same keys, valued by the ordered quantity. When a product repeats within one order,
     * the quantity from the later line replaces the earlier one.
     */
    public Map<ProdCommande, Integer> getQtyInProdCommandes() {
        Map<ProdCommande, Integer> ol = new HashMap<>();
        for (Commande c : commandes) {
            for (LigneCommande lc : c.getOrderLines()) {
                ol.put(new ProdCommande(lc.getIdProduit(), c.getId()), lc.getQuantite());
            }
        }
        return ol;
    }

    /**
     * idProd is one-based.
     */
    public int getIdLocation(int idProd) {
        return produits[idProd - 1].getLocation();
    }

    public int computeDistance(Set<Integer> idLocations) {
        return graphe.computeDistance(idLocations);
    }

    /**
     * Indexes commandes with id as given, without subtracting one, so the caller passes a
     * zero-based position.
     */
    public int getNbColisMaxCommande(int id) {
        return commandes[id].getMaxNbColis();
    }
}
