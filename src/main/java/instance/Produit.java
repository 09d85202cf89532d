/*
 * Represents a product with an id, a volume per dimension and the location where it is stored.
 * Equality and hash depend on the id alone.
 */
package instance;

public class Produit {

  private int id;
  private int[] volumes;
  private int location;

  public Produit(int id, int[] volume, int location) {
    this.id = id;
    // Copies the array, so later changes to the caller's array do not reach the product.
    // getVolumes, however, returns the internal array.
    this.volumes = volume.clone();
    this.location = location;
  }

  public int getId() {
    return id;
  }

  public int getLocation() {
    return location;
  }

  public int getNbDimVolumes() {
    return volumes.length;
  }

  public int[] getVolumes() {
    return volumes;
  }

  /**
   * Returns -1 for a dimension outside the vector instead of throwing.
   */
  public int getVolume(int d) {
    if (d < 0 || d >= volumes.length) {
      return -1;
    }
    return volumes[d];
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Produit that = (Produit) o;
    return id == that.id;
  }


  @Override
  public int hashCode() {
    return this.id;
  }

  @Override
  public String toString() {
    return "ref = " + id + " ; id location = " + location;
  }
}
