/*
 * Represents one pickup tour holding a fixed number of parcels. check first compares the declared
 * parcel count with the cart limit. It then checks each parcel in order, feeding the shared
 * quantity map and incrementing the per-order counter. The distance comes from the set of distinct
 * locations of all products in the tour, passed to the Instance.
 */
package solution;

import instance.Instance;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Tournee {
    private int id;
    private int nbColis;
    private Colis[] colis;
    private int currentNbColis;
    
    public Tournee(int id, int nbColis) {
        this.id = id;
        this.nbColis = nbColis;
        colis = new Colis[nbColis];
        currentNbColis = 0;
    }
    
    /**
     * Same fill rule as Colis.addProduit: it returns false without storing once all nbColis slots
     * are taken.
     */
    public boolean addColis(Colis c) {
        if (currentNbColis < colis.length) {
            colis[currentNbColis] = c;
            ++currentNbColis;
            return true;
        }
        return false;
    }
    
    public int nbColis() {
        return nbColis;
    }

    public boolean check(Instance inst, Map<ProdCommande, Integer> ol, int[] nbColisCommande) {
        // le nombre de colis contient dans la tournee est ok
        if (nbColis > inst.getNbColisChariot()) {
            System.out.println("ERREUR : La tournee " + id
                    + " contient trop de colis : " + nbColis);
            System.out.println("--> Assurez-vous que le nombre de colis maximum"
                    + " (" + inst.getNbColisChariot() + ") soit respecte");
            return false;
        }
        
        // A failing parcel returns at once, so later parcels are neither checked nor counted,
        // while the parcels before it have already updated ol.
        for (Colis c : colis) {
            if (! c.check(inst, ol)) return false;
            
            // on prend en compte ce colis pour sa commande
            nbColisCommande[c.getIdCommande()-1]++;
        }
        
        return true;
    }
    
    public int computeDistance(Instance inst) {
        // A set, so a location shared by several products or parcels is passed only once, e.g. two
        // parcels both needing location 4 give {4}.
        Set<Integer> idLocations = new HashSet<>();
        for (Colis c : colis) {
            Set<Integer> idProd = c.getIdProduits();
            for (Integer idP : idProd) {
                idLocations.add(inst.getIdLocation(idP));
            }
        }
        
        return inst.computeDistance(idLocations);
    }
}
