/*
 * Validates a complete answer and measures its cost. Tours are checked one by one against a shared
 * map of collected quantity per order line and a per-order parcel counter. Then the per-order
 * parcel limits and the full pickup of each line are verified. The first failure prints a message
 * and returns false. The total distance is the sum of each tour's distance.
 */
package solution;

import instance.Instance;

import java.util.Map;

public class Solution {
    private Tournee[] tournees;
    /**
     * Computed once in the constructor from each tour's declared parcel count, not from the
     * parcels actually added.
     */
    private int nbColis; // nombre de colis utilise
    
    public Solution(Tournee[] tournees) {
        this.tournees = tournees;
        nbColis = 0;
        for (Tournee t : tournees) {
            nbColis += t.nbColis();
        }
    }
    
    public int getNbTournees() {
        return tournees.length;
    }
    
    public int getNbColis() {
        return nbColis;
    }
    
    public String getInfos() {
        return "... Il y a " + getNbTournees() + " tournees, et " +
                getNbColis() + " colis.";
    }
    
    public int computeDistance(Instance inst) {
        int dist = 0;
        for (Tournee t : tournees) {
            dist += t.computeDistance(inst);
        }
        return dist;
    }
    
    public boolean check(Instance inst) {
        // Indexed by order id minus one: Tournee increments slot id-1, so order 1 is slot 0.
        int[] nbColisCommande = new int[inst.getNbCommandes()]; // initialise a 0
        for (int i = 0; i< nbColisCommande.length; ++i) {
            nbColisCommande[i] = 0;
        }
        
        // Receives, through the parcel checks, the quantity of every checked parcel line; those
        // totals are compared below with the required ones.
        Map<ProdCommande, Integer> ol = inst.getProdCommandes(); // Map de (ls,qte)
        
        Map<ProdCommande, Integer> olQty = inst.getQtyInProdCommandes(); // Map des qty requises
        
        for (Tournee t : tournees) {
            if (! t.check(inst, ol, nbColisCommande)) return false;
            
        }
        
        // nombre de colis par commande respecte ?
        
        for (int i = 0 ; i< nbColisCommande.length; ++i) {
            // The error message prints i+1 so that it reports the order id rather than the array
            // index.
            if (nbColisCommande[i] > inst.getNbColisMaxCommande(i)) {
                System.out.println("ERREUR : La commande " + (i+1) + " utilise"
                        + " trop de colis : " + nbColisCommande[i]);
                System.out.println("--> Assurez-vous que le nombre de colis"
                        + " maximum (" + inst.getNbColisMaxCommande(i)
                        + ") pour cette commande soit respecte");
                return false;
            }
        }
        
        // chaque ligne de commande est-elle ramassee en entier ?
        
        for (Map.Entry<ProdCommande, Integer> keyVal : ol.entrySet()) {
            
            int qty = keyVal.getValue();
            // Unboxed directly, so every key of the collected map must also be present in the
            // required map.
            int qtyNeed = olQty.get(keyVal.getKey());
            
            // Only a shortfall fails; collecting more than required passes.
            if (qty < qtyNeed) {
                System.out.println("ERREUR : La ligne de commande : commande "
                + keyVal.getKey().getIdCommande() + " - produit " 
                + keyVal.getKey().getIdProd()+ " n'est pas ramassee en entier "
                + ": seulement " + qty + " produits sont collectes, "
                        + "au lieu de " + qtyNeed);
                System.out.println("--> Assurez-vous que tous les articles "
                + "requis dans cette ligne soient ramasses");
                return false;
            }
        }
        
        return true;
    }
}
