/*
 * Models one parcel tied to a single order: products are appended into a fixed-size array, and
 * check validates the parcel against an Instance before adding its quantities into a shared
 * per-line tally. The checks run in order: order membership first, then volume per dimension. Only
 * a parcel that passes both updates the tally, so a rejected parcel leaves the map untouched.
 */
package solution;

import instance.Instance;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Colis {
    private int id;
    private int idCommande;
    private int nbProduits;
    /**
     * Sized to nbProduits at construction; addProduit fills the slots in order, and currentNbProd
     * counts how many are filled.
     */
    private LigneCommandePartielle[] produits;
    private int currentNbProd;

    public Colis(int id, int idCommande, int nbProduits) {
        this.id = id;
        this.idCommande = idCommande;
        this.nbProduits = nbProduits;
        produits = new LigneCommandePartielle[nbProduits];
        currentNbProd = 0;
    }
    
    /**
     * Stores at the next free slot; once the array is full it returns false without storing, e.g.
     * a parcel built with nbProduits 2 refuses the third call.
     */
    public boolean addProduit(LigneCommandePartielle lcp) {
        if (currentNbProd < produits.length) {
            produits[currentNbProd] = lcp;
            ++currentNbProd;
            return true;
        }
        return false;
    }
    
    /**
     * The set collapses repeated product ids, so two lines of product 7 yield a single entry;
     * Tournee uses it to find the pick locations of the parcel.
     */
    public Set<Integer> getIdProduits() {
        Set<Integer> val = new HashSet<>();
        for (LigneCommandePartielle lcp : produits) {
            val.add(lcp.getIdProduit());
        }
        return val;
    }
    
    public boolean check(Instance inst, Map<ProdCommande, Integer> ol) {
        // le colis ne contient que des prod de la commande
        if (! checkProduitInCommande(inst)) return false;
        
        // le volume est ok
        if (! checkVolume(inst)) return false;
        
        // Les quantites des articles du colis sont ajoutees aux lignes de commande
        
        for (int i = 0; i<produits.length; ++i) {
            // The key matches ProdCommande.equals, so the lookup finds the entry the Instance
            // holds for this product and order; the line quantity is added, e.g. 3 already
            // recorded plus 2 here gives 5.
            ProdCommande pc = new ProdCommande(produits[i].getIdProduit(), idCommande);
            Integer value = ol.get(pc);
            int newVal = value + produits[i].getQte();
            ol.replace(pc, newVal);
        }
        
        return true;
    }
    
    private boolean checkProduitInCommande(Instance inst) {
        for (int i = 0; i < produits.length; ++i) {
            // Stops at the first product outside the order, printing one error for that product
            // only.
            if (! inst.isProdInCoomande(produits[i].getIdProduit(), idCommande)) {
                System.out.println("ERREUR : Le colis " + id 
                        + " contient un produit " + produits[i].getIdProduit() 
                        + " qui n'appartient pas a la commande " + idCommande);
                System.out.println("--> Assurez-vous que le colis ne contienne"
                        + " que des produits de la commande " + idCommande);
                return false;
            }
        }
        return true;
    }
    
    private boolean checkVolume(Instance inst) {
        int[] volumesMax = inst.getMaxVolumesColis();
        // Holds one running total per capacity dimension, with the same length as the maximum
        // array; Java already zeroes new int arrays, and the loop below only makes that explicit.
        int[] volume = new int[volumesMax.length];
        
        for (int k = 0; k < volume.length; ++k) {
            volume[k] = 0;
        }
        
        for (int i = 0; i<produits.length; ++i) {
            int[] vol = inst.volumes(produits[i]);
            // Adds, dimension by dimension, the volumes the Instance reports for this line, e.g.
            // {2,5} added onto {1,1} gives {3,6}.
            for (int k = 0; k < volumesMax.length; ++k) {
                volume[k] += vol[k];
            }
        }
        
        for (int k = 0; k < volume.length; ++k) {
            // Only a strictly greater total fails; a total equal to the maximum is accepted.
            if (volume[k] > volumesMax[k]) {
                System.out.println("ERREUR : Le colis " + id 
                        + " ne respecte pas la capacite en dimension " + k
                        + " : " + volume[k] + " > " + volumesMax[k]);
                System.out.println("--> Assurez-vous que le colis respecte "
                        + "les capacites");
                return false;
            }   
        }
        
        return true;
    }

    public int getIdCommande() {
        return idCommande;
    }
    
    
}
