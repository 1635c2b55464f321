/**
 * Vertex of a 3D solid; CrystalTask rotates it in place and Polygon3D shares it.
 */
class Vertex
{
  /**
   * These are public and mutable so rotations can write the coordinates back in place.
   */
  public double x, y, z;

  public Vertex( double x, double y, double z )
  {
    this.x = x;
    this.y = y;
    this.z = z;
  }
}
