/**
 * Holds a triangle's three vertices and a normal (nx, ny, nz); getDepth sums the vertices' z
 * values without touching the depth field, and getDis returns the normal's length.
 */
class Polygon3D
{
  public Vertex[] vertex;
  public double nx, ny, nz;
  public double depth;// ポリゴンの深さ

  public Polygon3D( Vertex v1, Vertex v2, Vertex v3 )
  {
    vertex = new Vertex[3];

    vertex[0] = v1;
    vertex[1] = v2;
    vertex[2]= v3;
    depth  = 0;
    nx = 0;
    ny = 0;
    nz = 0;
  }

  public double getDepth()
  {
    return vertex[0].z + vertex[1].z + vertex[2].z;
  }

  public double getDis()
  {
    return Math.sqrt(nx * nx + ny * ny + nz * nz);
  }
}
